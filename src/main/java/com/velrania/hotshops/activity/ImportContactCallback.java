/*
 * Handles the server's reply to VipImportContactActivity's contact upload. A data value of 1
 * closes the activity and shows a success toast. Any other value, including a missing one that
 * optInt reads as 0, shows a failure toast and keeps the activity open.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ImportContactCallback implements NetworkUtil.RequestCallback{

    final VipImportContactActivity activity;

    ImportContactCallback(VipImportContactActivity activity){

        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.uploadContacts();
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onSuccess(JSONObject result) {
        LogUtil.debug("VipImportContactActivity",result.toString());
        int flag = result.optInt("data");
        if(flag == 1) {
            // finish comes before the toast; the toast uses the application context, so it can
            // still appear while the activity closes.
            activity.finish();
            ToastUtil.showShort(activity.getApplicationContext(),"添加成功");
        }else{
            ToastUtil.showShort(activity.getApplicationContext(),"添加失败");
        }
    }

    @Override
    public void onNoNetwork() {

    }
}

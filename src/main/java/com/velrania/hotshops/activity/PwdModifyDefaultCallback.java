/*
 * Handles the reply to setting a password in PwdModifyDefaultActivity. data 1 saves the password
 * with the activity's phone and opens LoginActivity; any other value shows a failure toast. No
 * network and errors are ignored.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码接口回调
 */
class PwdModifyDefaultCallback implements NetworkUtil.RequestCallback {
    final PwdModifyDefaultActivity activity;
    private final String pwd;

    PwdModifyDefaultCallback(PwdModifyDefaultActivity activity, String pwd) {
        this.activity = activity;
        this.pwd = pwd;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("PwdModifyDefaultActivity", response.toString());
        // optInt gives 0 when data is missing or not a number, which falls into the failure
        // branch.
        int data = response.optInt("data");
        if (data == 1) {
            activity.savePassword(pwd, activity.phone);
            ToastUtil.showShort(activity.getApplicationContext(), "设置成功");
            Intent intent = new Intent(activity, LoginActivity.class);
            // The extra updata is set to 1 for LoginActivity to read.
            intent.putExtra("updata", 1);
            activity.startActivity(intent);
            // finish removes this screen so that going back from the login screen does not return
            // to it.
            activity.finish();
        } else {
            ToastUtil.showShort(activity.getApplicationContext(), "抱歉修改失败");
        }
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}

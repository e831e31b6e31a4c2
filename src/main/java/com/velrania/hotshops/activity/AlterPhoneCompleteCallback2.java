/*
 * Handles the answer to the phone-number update sent by AlterPhoneCompleteActivity.updatePhone and
 * turns it into a toast. When the server answers data == 1, the activity is added to
 * ApiConstants.openActivities before StringUtil.finishAll is called, so it is already in that list
 * when finishAll runs.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class AlterPhoneCompleteCallback2 implements NetworkUtil.RequestCallback {
    final AlterPhoneCompleteActivity activity;

    AlterPhoneCompleteCallback2(AlterPhoneCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.updatePhone();
    }

    /**
     * Having no network does nothing here: no toast is shown and no retry is made.
     */
    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            LogUtil.debug("AlterPhoneCompleteActivity", response.toString());
            // optInt reads a missing or non-numeric "data" as 0, so such a response falls to the
            // default branch and shows the failure toast.
            switch (response.optInt("data")) {
                case 1:
                    ToastUtil.showShort(activity.getApplicationContext(), "更新成功!");
                    ApiConstants.openActivities.add(activity);
                    StringUtil.finishAll();
                    break;
                default:
                    ToastUtil.showShort(activity.getApplicationContext(), "验证失败!");
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}

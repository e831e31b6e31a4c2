/*
 * Callback for PwdSetNewActivity's new-password submit. The reply is handled in onError, where
 * code 1 counts as success: it shows a toast asking the user to log in and closes the screen.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 重置密码回调
 */
class PwdSetNewCallback implements NetworkUtil.RequestCallback {
    final PwdSetNewActivity activity;

    PwdSetNewCallback(PwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish calls submitNewPassword on the activity.
        activity.submitNewPassword();
    }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Any other code, and no network, leave the screen open with no message.
        if (errorCode == 1) {
            ToastUtil.showShort(activity.getApplicationContext(), "设置成功，请登录");
            activity.finish();
        }
    }
}

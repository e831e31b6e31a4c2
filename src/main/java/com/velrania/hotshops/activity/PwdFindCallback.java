/*
 * Callback for PwdFindActivity's verification-code request. A reply is logged and passed to
 * handleCodeResponse, and every handler except onFinish dismisses the loading dialog.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 获取验证码回调
 */
class PwdFindCallback implements NetworkUtil.RequestCallback {
    final PwdFindActivity activity;

    PwdFindCallback(PwdFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish hands control back to the activity's requestPhoneCode.
        activity.requestPhoneCode();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("pwdfindActivity", response.toString());
        activity.handleCodeResponse(response);
        // The dialog is dismissed only after handleCodeResponse returns, so it stays up while the
        // reply is handled.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        // With no network or an error reply the sending flag is cleared so the user can retry.
        activity.sending = false;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.sending = false;
        activity.loadingDialog.dismiss();
    }
}

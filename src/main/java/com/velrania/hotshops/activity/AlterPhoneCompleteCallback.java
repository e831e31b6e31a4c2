/*
 * Network callback for the phone-change screen's code request: each outcome except onFinish
 * dismisses the activity's loading dialog, and onFinish calls sendPhoneCode. On success the
 * response is logged and handed to handleSendResult.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

class AlterPhoneCompleteCallback implements NetworkUtil.RequestCallback {

    final AlterPhoneCompleteActivity alterPhoneCompleteActivity;

    AlterPhoneCompleteCallback(AlterPhoneCompleteActivity activity) {
        this.alterPhoneCompleteActivity = activity;
    }


    @Override
    public void onError(int errCode, String errInfo) {
        alterPhoneCompleteActivity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish() {
        // Sends the code again.
        alterPhoneCompleteActivity.sendPhoneCode();
    }

    @Override
    public void onNoNetwork() {
        alterPhoneCompleteActivity.loadingDialog.dismiss();
        // Only the no-network path clears the sending flag; error and success leave it as it is.
        alterPhoneCompleteActivity.sending = false;
    }

    @Override
    public void onSuccess(JSONObject data) {
        LogUtil.debug("AlterPhoneCompleteActivity", data.toString());
        alterPhoneCompleteActivity.loadingDialog.dismiss();
        alterPhoneCompleteActivity.handleSendResult(data);
    }
}

/*
 * Callback for submitting a release message from ReleasePreviewActivity. data 1 shows the next
 * allowed time and clears the editor; any other value reports that today's sends are used up. In
 * both cases the screen then closes.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 提交发布消息回调
 */
class ReleaseSubmitCallback implements NetworkUtil.RequestCallback {
    final ReleasePreviewActivity activity;

    ReleaseSubmitCallback(ReleasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendMessage();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ReleasePreviewActivity", "发布优惠券:" + response.toString());
        activity.loadingDialog.dismiss();
        int data = response.optInt("data");
        if (data == 1) {
            ToastUtil.showLong(activity.getApplicationContext(), "发布消息成功，下次可发布时间: " + response.optString("time"));
            activity.contentEdit.setText("");
        } else {
            ToastUtil.showLong(activity.getApplicationContext(), "今日群发次数已用完");
        }
        // finish runs after both branches, so a refused send also leaves the screen.
        activity.finish();
    }

    @Override
    public void onNoNetwork() {
        // canSend is set back to true on failure so the user can retry. No network also shows the
        // send-failure dialog, while an error does not.
        activity.canSend = true;
        activity.loadingDialog.dismiss();
        activity.showSendFailureDialog();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.canSend = true;
        activity.loadingDialog.dismiss();
    }
}

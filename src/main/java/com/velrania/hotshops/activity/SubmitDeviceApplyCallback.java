/*
 * Handles the server's reply to the activity's device-apply request. It writes the returned status
 * onto the activity, then updates the activity's button, explanation dialog and saved preference
 * to match that status.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * SubmitDeviceApplyActivity 的申请提交回调类
 */
class SubmitDeviceApplyCallback implements NetworkUtil.RequestCallback {
    /**
     * Activity whose views and fields every callback method reads and writes directly.
     */
    final SubmitDeviceApplyActivity activity;

    SubmitDeviceApplyCallback(SubmitDeviceApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        // With no network, only a short toast is shown, and the request is not retried here.
        ToastUtil.showShort(activity.context, "服务器繁忙!");
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(JSONObject json) {
        // The reply's "data" integer is the apply status. optInt returns 0 when the key is missing
        // or not numeric, so a malformed reply takes the failure branch.
        activity.applyStatus = json.optInt("data");
        if (activity.applyStatus == 1) {
            //申请成功
            activity.explainDialog.show();
            activity.applyButton.setBackgroundResource(R.drawable.home_wait_install_wifi_bg);
            // Records the successful application under the key "applyibeacon". commit writes
            // synchronously before returning.
            activity.preferences.edit().putInt("applyibeacon", 1).commit();

        } else if (activity.applyStatus == 0) {
            //申请失败，请稍后重试
            activity.tipView.setText("iBeacon申请失败");
            activity.explainView.setText("请稍候重试,给您带来不便敬请原谅!,谢谢您对悦店的支持.");
            activity.explainDialog.show();

        } else if (activity.applyStatus == 2) {
            ToastUtil.showShort(activity.context, "您已申请过");
            activity.applyButton.setBackgroundResource(R.drawable.home_wait_install_wifi_bg);
        }
        // The reply is logged for every status, including values other than 0, 1 and 2; those
        // values change nothing else.
        LogUtil.debug("SubmitDeviceApplyActivity", "" + json.toString());
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.submitApply();
    }
}

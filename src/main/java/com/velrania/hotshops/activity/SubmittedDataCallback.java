/*
 * Receives the result of the activity's data submission. Each outcome closes the activity's
 * loading dialog, and only a "data" value of 1 closes the activity itself.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * SubmittedDataActivity 的回调类
 */
class SubmittedDataCallback implements NetworkUtil.RequestCallback {
    final SubmittedDataActivity activity;

    SubmittedDataCallback(SubmittedDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        // Closing the loading dialog is the only reaction to these outcomes, so the screen stays
        // open for another try.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            // The dialog is dismissed before parsing, so it closes even when getInt below throws
            // on a missing or non-numeric "data".
            activity.loadingDialog.dismiss();
            // 解析
            int data = json.getInt("data");
            // Only 1 counts as success and finishes the activity. Any other number, including 0,
            // shows the failure toast and leaves the form open.
            if (data == 1) {
                ToastUtil.showShort(activity.getApplicationContext(), "提交成功");
                activity.finish();
            } else {
                ToastUtil.showShort(activity.getApplicationContext(), "提交失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.submitData();
    }
}

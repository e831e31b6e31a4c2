/*
 * Handles the reply to closing an order. A reply of 1 shows success and leaves the details screen,
 * and any other value shows failure. The dialog is closed in both cases.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class OrderCloseCallback implements NetworkUtil.RequestCallback {
    final OrderCloseClickListener parentListener;
    private final Dialog dialog;

    OrderCloseCallback(OrderCloseClickListener parentListener, Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {
        // A missing "data" field reads as 0 and is treated as a failed close.
        int d = data.optInt("data");
        if (d == 1) {
            ToastUtil.showShort(parentListener.activity.getApplicationContext(), "关闭成功");
            // The toast uses the application context, so it still shows after the activity
            // finishes.
            parentListener.activity.finish();
        } else {
            ToastUtil.showShort(parentListener.activity.getApplicationContext(), "关闭失败");
        }
        // The dialog closes after either toast, so the user is not left on the confirmation after
        // a refusal.
        dialog.dismiss();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}

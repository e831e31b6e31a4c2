/*
 * Handles the reply to deleting an order. A reply of 1 closes the dialog, leaves the details
 * screen and confirms. Any other value only shows a failure toast.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class OrderDeleteCallback implements NetworkUtil.RequestCallback {
    final OrderManageDetailsActivity activity;
    private final Dialog dialog;

    OrderDeleteCallback(OrderManageDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {
        int d = data.optInt("data");
        if (d == 1) {
            // The dialog is dismissed before finish so it is not left tied to a closing activity.
            dialog.dismiss();
            activity.finish();
            // The application context keeps the toast valid after finish.
            ToastUtil.showShort(activity.getApplicationContext(), "删除成功");
        } else {
            // On failure the dialog is left open, so the user can try again or cancel.
            ToastUtil.showShort(activity.getApplicationContext(), "删除失败");
        }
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

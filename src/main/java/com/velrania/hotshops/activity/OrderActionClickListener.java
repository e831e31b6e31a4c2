/*
 * Click handler that starts deleting one order. It passes the order id and the open dialog on, so
 * the delete step can close that dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class OrderActionClickListener implements View.OnClickListener {
    final OrderManageDetailsActivity activity;
    private final String orderId;
    private final Dialog dialog;

    OrderActionClickListener(OrderManageDetailsActivity activity, String orderId, Dialog dialog) {
        this.activity = activity;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is passed on, not dismissed here, so it stays open until the delete step
        // handles it.
        activity.deleteOrder(orderId, dialog);
    }
}

/*
 * Click handler that asks the server to close the current order. It posts the order id with action
 * type "5" and lets OrderCloseCallback handle the reply and the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.util.NetworkUtil;

class OrderCloseClickListener implements View.OnClickListener {
    final OrderManageDetailsActivity activity;
    private final Dialog dialog;

    OrderCloseClickListener(OrderManageDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        // The order id is read from the activity when clicked, not when the listener was built.
        params.put("orderid", activity.orderId);
        params.put("type", "5");
        // Passing this listener gives the callback a path back to the activity through its
        // activity field.
        NetworkUtil.sendRequest(activity.getApplicationContext(), "http://mapp.backend.example/BappOrders/order_Dispose", params, new OrderCloseCallback(this, dialog));
    }
}

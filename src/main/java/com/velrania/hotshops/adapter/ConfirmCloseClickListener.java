/*
 * Click handler for the confirm button of the close-order dialog: it posts the order id with type
 * "5" to the order disposal endpoint and hands the reply, with the dialog, to CloseOrderCallback.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;

class ConfirmCloseClickListener implements View.OnClickListener {

  private final Order order;
  private final Dialog dialog;
  final OrderListAdapter adapter;


  ConfirmCloseClickListener(OrderListAdapter adapter, Order order, Dialog dialog) {
    this.adapter = adapter;
    this.order = order;
    this.dialog = dialog;
  }


  @Override
  public void onClick(View v) {
    RequestParams params = new RequestParams();
    params.put("orderid", order.getId());
    params.put("type", "5");

    // The dialog stays open until a reply reaches CloseOrderCallback.onSuccess.
    NetworkUtil.sendRequest(adapter.activity, "http://mapp.shop.example/BappOrders/order_Dispose", params, new CloseOrderCallback(this, order, dialog));

  }


}

/*
 * Click handler that, when its view is clicked, passes the order and the row's operation layout it
 * was built with to OrderManageAdapter.sendGoods.
 */
package com.velrania.hotshops.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.velrania.hotshops.bean.Order;

class OrderOperationClickListener implements View.OnClickListener {

  private final Order order;

  private final RelativeLayout layout;
  final OrderManageAdapter adapter;


  OrderOperationClickListener(OrderManageAdapter adapter, Order order, RelativeLayout layout) {
    this.adapter = adapter;
    this.order = order;
    this.layout = layout;
  }


  @Override
  public void onClick(View v) {
    adapter.sendGoods(order, layout);
  }
}

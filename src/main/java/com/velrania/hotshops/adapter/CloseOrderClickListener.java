/*
 * Click handler for an order row's close button that asks OrderListAdapter to show the close
 * confirmation dialog for that order.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

import com.velrania.hotshops.bean.Order;

class CloseOrderClickListener implements View.OnClickListener {

  private final Order order;
  final OrderListAdapter adapter;


  CloseOrderClickListener(OrderListAdapter adapter, Order order) {
    this.adapter = adapter;
    this.order = order;
  }


  @Override
  public void onClick(View v) {
    adapter.showCloseDialog(order);
  }

}

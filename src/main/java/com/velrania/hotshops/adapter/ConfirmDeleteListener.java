/*
 * OK handler of the delete confirmation dialog: it passes the order and the still-open dialog to
 * deleteOrder, which sends the request and leaves dismissal to the callback.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.Order;

class ConfirmDeleteListener implements View.OnClickListener {
	
	final ClosedOrderAdapter adapter;
	private final Order order;
	private final Dialog dialog;
	
	ConfirmDeleteListener(ClosedOrderAdapter adapter, Order order,Dialog dialog) {
		this.adapter = adapter;
		this.order=order;
		this.dialog=dialog;
	}
	
	public void onClick(View v) {
		adapter.deleteOrder(order,dialog);
	}
	
}

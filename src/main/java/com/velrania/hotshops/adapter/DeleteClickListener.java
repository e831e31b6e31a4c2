/*
 * Delete handler of a closed-order row: it only opens the adapter's confirmation dialog for the
 * order bound to the row.
 */
package com.velrania.hotshops.adapter;

import android.view.View;

import com.velrania.hotshops.bean.Order;

class DeleteClickListener implements View.OnClickListener {
	
	final ClosedOrderAdapter adapter;
	private final Order order;
	
	DeleteClickListener(ClosedOrderAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order=order;
	}
	
	public void onClick(View v) {
		adapter.showDeleteConfirm(order);
	}
	
}

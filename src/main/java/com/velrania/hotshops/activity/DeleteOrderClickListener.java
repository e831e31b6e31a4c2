/*
 * Click handler for the closed-order button; it opens the delete dialog for the order id held by
 * the details activity.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class DeleteOrderClickListener implements View.OnClickListener {

	final OrderDetailsCallback parent;

	DeleteOrderClickListener(OrderDetailsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.showDeleteDialog(parent.owner.orderId);
	}
}

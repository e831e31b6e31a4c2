/*
 * Click handler for the order-details button shown while an order awaits payment; it asks the
 * details activity to show its close-order dialog.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class CloseOrderClickListener implements View.OnClickListener {

	final OrderDetailsCallback parent;

	CloseOrderClickListener(OrderDetailsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.owner.showCloseOrderDialog();
	}
}

/*
 * Opens OrderManageSendGoods for the current order, passing its id as the orderId extra, and
 * finishes the details screen so it is not left on the back stack.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

class SendGoodsClickListener implements View.OnClickListener {

	final OrderDetailsCallback parent;

	SendGoodsClickListener(OrderDetailsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.owner.getApplicationContext(), OrderManageSendGoods.class);
		intent.putExtra("orderId", parent.owner.orderId);
		parent.owner.startActivity(intent);
		parent.owner.finish();
	}
}

/*
 * Handles the reply to the ship-order request of OrderManageSendGoods: data 1 toasts success and
 * opens the order details, and any other value toasts failure.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class SendGoodsCallback implements NetworkUtil.RequestCallback {

	final OrderManageSendGoods owner;
	
	SendGoodsCallback(OrderManageSendGoods owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		
	}

	@Override
	public void onSuccess(JSONObject response) {
		// A missing or non-numeric data field reads as 0, so it is treated as a failed shipment.
		int result = response.optInt("data");
		if (result == 1) {
			ToastUtil.showShort(owner.getApplicationContext(), "发货成功");
			owner.openDetails();
		} else {
			ToastUtil.showShort(owner.getApplicationContext(), "发货失败");
		}
	}

	@Override
	public void onNoNetwork() {
		
	}

	@Override
	public void onFinish() {
		owner.sendGoods();
	}
}

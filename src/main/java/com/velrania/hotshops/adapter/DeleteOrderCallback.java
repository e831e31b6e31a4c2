/*
 * Handles the server reply to a delete-order request. On success it closes the dialog, drops the
 * order from the adapter's list and refreshes the list.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;

import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class DeleteOrderCallback implements NetworkUtil.RequestCallback {
	
	final ClosedOrderAdapter adapter;
	private final Dialog dialog;
	private final Order order;
	
	DeleteOrderCallback(ClosedOrderAdapter adapter, Dialog dialog,Order order) {
		this.adapter = adapter;
		this.dialog=dialog;
		this.order=order;
	}
	
	public void onSuccess(JSONObject jsonObject) {
	
		// optInt gives 0 when data is missing or not numeric, so only an explicit 1 counts as
		// success. In every other case the dialog stays open for another try.
		int data = jsonObject.optInt("data");

		if (data==1) {
			
			dialog.dismiss();
			adapter.orders.remove(order);
			adapter.notifyDataSetChanged();
			ToastUtil.showShort(adapter.activity, "删除成功");
		}
		else {
			ToastUtil.showShort(adapter.activity, "删除失败");
		}
	
	}
	
	public void onFinish() {
	}
	
	public void onNoNetwork() {
	}
	
	public void onError(int statusCode, String msg) {
	}
	
}

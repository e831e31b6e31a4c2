/*
 * Handles the server reply to saving the freight setting from ShopManageFreightActivity. A "data"
 * value of 1 closes the screen; any other value shows a failure toast and keeps it open. onError,
 * onSuccess and onNoNetwork each dismiss loadingDialog if it is showing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class FreightSaveCallback implements NetworkUtil.RequestCallback {
	final ShopManageFreightActivity activity;

	FreightSaveCallback(ShopManageFreightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		activity.saveFreight();
	}

	@Override
	public void onError(int statusCode, String errorMsg) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(JSONObject result) {
		LogUtil.debug("ShopManageFreightActivity", result.toString());
		// optInt gives 0 when "data" is missing or not numeric, which falls into the failure
		// branch.
		int code = result.optInt("data");
		if (code == 1) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.finish();
		} else {
			ToastUtil.showShort(activity.context, "失败");
		}
		// Covers the failure branch, where the dialog is still open; after the success branch it
		// is already dismissed and this check does nothing.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onNoNetwork() {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}

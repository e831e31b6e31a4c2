/*
 * Handles the reply to ImproveDataActivity's shop submission. On success it saves the chosen
 * shop's name and an info flag of 1 in the activity's preferences. It then submits the WiFi info
 * when a BSSID is known, or goes straight to UploadLicenseActivity. onFinish sends the shop info
 * again.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ImproveDataSubmitCallback implements NetworkUtil.RequestCallback {
	private final ImproveDataActivity activity;

	ImproveDataSubmitCallback(ImproveDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.submitShopInfo();
	}

	@Override
	public void onSuccess(JSONObject response) {
		int result = response.optInt("data");
		// Only "data" == 1 counts as success. On failure the dialog is dismissed too.
		if (result == 1) {
			this.activity.loadingDialog.dismiss();
			// Each value gets its own editor and commit, so there are two synchronous writes.
			// selectedShop must already be set by a list tap for getName to work.
			this.activity.preferences.edit().putString("shopName", this.activity.selectedShop.getName()).commit();
			this.activity.preferences.edit().putInt("info", 1).commit();
			if (!StringUtil.isEmpty(this.activity.bssid)) {
				this.activity.submitWifiInfo();
			} else {
				StringUtil.startActivity(this.activity.appContext, UploadLicenseActivity.class);
			}
		} else {
			this.activity.loadingDialog.dismiss();
			ToastUtil.showShort(this.activity.appContext, "抱歉添加失败");
		}
	}

	@Override
	public void onNoNetwork() {
		this.activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.activity.loadingDialog.dismiss();
	}
}

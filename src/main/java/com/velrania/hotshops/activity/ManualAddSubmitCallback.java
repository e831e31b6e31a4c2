/*
 * Handles the reply to ImproveDataManualAddActivity's shop submission. A data value of 1 saves the
 * typed shop name and info flag 1 to preferences. It then sends the WiFi info if an SSID is known,
 * or else closes the dialog and opens UploadLicenseActivity. Any other value shows a failure
 * toast, and onFinish resubmits through submitData.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ManualAddSubmitCallback implements NetworkUtil.RequestCallback {
	private final ImproveDataManualAddActivity activity;

	ManualAddSubmitCallback(ImproveDataManualAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.submitData();
	}

	@Override
	public void onSuccess(JSONObject response) {
		// optInt yields 0 for a missing or non-numeric data field, so such replies take the
		// failure branch.
		int result = response.optInt("data");
		if (result == 1) {
			this.activity.preferences.edit().putString("shopName", this.activity.shopName).commit();
			this.activity.preferences.edit().putInt("info", 1).commit();
			if (!StringUtil.isEmpty(this.activity.ssid)) {
				// Unlike the no-SSID branch, this path leaves the loading dialog showing while the
				// WiFi info is sent.
				this.activity.submitWifiInfo();
			} else {
				activity.loadingDialog.dismiss();
				StringUtil.startActivity(this.activity.context, UploadLicenseActivity.class);
			}
		} else {
			// On failure the loading dialog is dismissed here.
			this.activity.loadingDialog.dismiss();
			ToastUtil.showShort(this.activity.context, "抱歉添加失败");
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

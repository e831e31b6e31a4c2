/*
 * Handles the reply to ImproveDataActivity's WiFi-info submission. On success it shows the
 * server's msg, if there is one, as a toast and opens UploadLicenseActivity. No network or an
 * error only closes the loading dialog, and onFinish sends the WiFi info again through
 * submitWifiInfo.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ImproveDataMessageCallback implements NetworkUtil.RequestCallback {
	private final ImproveDataActivity activity;

	ImproveDataMessageCallback(ImproveDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.submitWifiInfo();
	}

	@Override
	public void onSuccess(JSONObject response) {
		this.activity.loadingDialog.dismiss();
		LogUtil.debug("ImproveDataActivity", response.toString());
		String msg = response.optString("msg");
		// optString returns "" for a missing key, so a reply without msg gets no toast, but the
		// next screen opens either way.
		if (msg != null && !TextUtils.isEmpty(msg))
			ToastUtil.showShort(this.activity.appContext, msg);
		StringUtil.startActivity(this.activity.appContext, UploadLicenseActivity.class);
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

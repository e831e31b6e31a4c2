/*
 * Handles the reply to ImproveDataManualAddActivity's WiFi-info submission, like the callback used
 * on ImproveDataActivity. Success closes the dialog, shows any msg from the server and opens
 * UploadLicenseActivity. No network or an error just closes the dialog, and onFinish sends the
 * WiFi info again.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ManualAddMessageCallback implements NetworkUtil.RequestCallback {
	private final ImproveDataManualAddActivity activity;

	ManualAddMessageCallback(ImproveDataManualAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		this.activity.submitWifiInfo();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingDialog.dismiss();
		LogUtil.debug("ImproveDataActivity", response.toString());
		String msg = response.optString("msg");
		// A reply without msg gives "" from optString, so no toast is shown, but the next screen
		// still opens.
		if (msg != null && !TextUtils.isEmpty(msg))
			ToastUtil.showShort(this.activity.context, msg);
		StringUtil.startActivity(this.activity.context, UploadLicenseActivity.class);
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

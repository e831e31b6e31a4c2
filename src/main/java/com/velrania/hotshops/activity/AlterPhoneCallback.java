/*
 * Handles the reply to AlterPhoneActivity's phone-code request. On success it logs the JSON,
 * closes the loading dialog and passes the reply to the activity's static onCodeResponse. No
 * network or an error only closes the dialog, and the no-network path also clears the activity's
 * sending flag.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class AlterPhoneCallback implements NetworkUtil.RequestCallback {
	private final AlterPhoneActivity activity;

	AlterPhoneCallback(AlterPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		activity.requestPhoneCode();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("AlterPhoneActivity", response.toString());
		activity.loadingDialog.dismiss();
		AlterPhoneActivity.onCodeResponse(activity, response);
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
		// Only this path clears sending; onSuccess and onError leave it as it was.
		activity.sending = false;
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.loadingDialog.dismiss();
	}
}

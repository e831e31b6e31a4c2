/*
 * Handles the reply to LoginActivity's code request. A success logs the JSON, closes the loading
 * dialog and hands the reply to handleCodeResponse. onFinish sends the request again through
 * sendCodeRequest.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class LoginCallback implements NetworkUtil.RequestCallback {
	private final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeRequest();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("LoginActivity", response.toString());
		this.activity.loadingDialog.dismiss();
		this.activity.handleCodeResponse(response);
	}

	@Override
	public void onNoNetwork() {
		// Only the no-network path clears codeSending; onSuccess and onError leave it set.
		this.activity.codeSending = false;
		this.activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.activity.loadingDialog.dismiss();
	}
}

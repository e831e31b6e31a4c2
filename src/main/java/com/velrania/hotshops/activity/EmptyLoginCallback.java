/*
 * Request callback for LoginActivity whose four methods all do nothing, so any response, error or
 * missing network on a request that uses it is ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class EmptyLoginCallback implements NetworkUtil.RequestCallback {
	private final LoginActivity activity;

	EmptyLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(JSONObject response) {
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}

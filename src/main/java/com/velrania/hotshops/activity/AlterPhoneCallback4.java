/*
 * Request callback for AlterPhoneCompleteActivity whose four handlers are all empty, so finishing,
 * errors, success and a lost network leave that activity as it is.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class AlterPhoneCallback4 implements NetworkUtil.RequestCallback {
	final AlterPhoneCompleteActivity activity;

	AlterPhoneCallback4(AlterPhoneCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(int statusCode, String errorMsg) {
	}

	@Override
	public void onSuccess(JSONObject result) {
	}

	@Override
	public void onNoNetwork() {
	}
}

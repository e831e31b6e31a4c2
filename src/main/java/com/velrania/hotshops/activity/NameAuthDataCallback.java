/*
 * Receives the upload token reply for the name-authentication screen. onSuccess stores the "data"
 * string in activity.uploadToken, and onFinish calls activity.fetchImageKeys. The other two
 * handlers do nothing.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NameAuthDataCallback implements NetworkUtil.RequestCallback {
	final ShopManageNameAuthenticationActivity activity;

	NameAuthDataCallback(ShopManageNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.fetchImageKeys();
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			// getString throws when "data" is absent; uploadToken then keeps its earlier value and
			// the exception is only printed.
			activity.uploadToken = result.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode, String errorMsg) {
	}
}

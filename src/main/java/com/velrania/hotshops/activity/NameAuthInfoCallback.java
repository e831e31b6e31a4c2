/*
 * Fills the name-authentication screen with the real name, ID number and bank card returned for
 * loadAuthentication. It closes loadingDialog on success, on error and on a lost network.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class NameAuthInfoCallback implements NetworkUtil.RequestCallback {
	final ShopManageNameAuthenticationActivity activity;

	NameAuthInfoCallback(ShopManageNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// The automatic re-login succeeded: loads the information again.
		activity.loadingDialog.show();
		activity.loadAuthentication();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject result) {
		String realname, peopleid, bankcrad;
		JSONObject jsonObject = result.optJSONObject("data");

		// optString yields an empty string for a missing key, so an absent field shows as blank
		// text.
		realname = jsonObject.optString("realname");
		peopleid = jsonObject.optString("peopleid");
		bankcrad = jsonObject.optString("bankcrad");

		activity.cardNumberText.setText(bankcrad);
		activity.idCardText.setText(peopleid);
		activity.realNameText.setText(realname);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(int statusCode, String errorMsg) {
		activity.loadingDialog.dismiss();
	}
}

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
		// This shows the loading dialog when the request finishes, after the result handlers run.
		activity.loadingDialog.show();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject result) {
		String realname, peopleid, bankcrad;
		JSONObject jsonObject = result.optJSONObject("data");

		// Missing fields come back from optString as empty strings, so the views are cleared.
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

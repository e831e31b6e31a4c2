/*
 * Handles the reply to submitting the name authentication. When "data" is 1 it shows a submitted
 * toast and closes the screen. Other codes, errors and a lost network change nothing on screen.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class NameAuthSubmitCallback implements NetworkUtil.RequestCallback {
	final ShopManageNameAuthenticationActivity activity;

	NameAuthSubmitCallback(ShopManageNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		activity.submitAuthentication();
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onSuccess(JSONObject result) {
		LogUtil.debug("ShopManageShopSettingActivity", result.toString());
		// optInt returns 0 for a missing or non-numeric "data", which counts as not submitted.
		int code = result.optInt("data");
		if (code == 1) {
			ToastUtil.showShort(activity.context, "认证提交");
			activity.finish();
		}
	}

	@Override
	public void onError(int statusCode, String errorMsg) {
	}
}

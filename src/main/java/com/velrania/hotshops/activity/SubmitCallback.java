/*
 * Handles the server's reply to the register form. When the server accepts, it saves the submitted
 * shop name and moves on to the success screen; otherwise it shows a failure toast.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * Handles the register form submission. Success is "data" == 1.
 */
class SubmitCallback implements NetworkUtil.RequestCallback {
	private final RegisterActivity activity;
	/**
	 * Shop name as submitted; it is written to preferences only after a successful reply.
	 */
	private final String name;

	SubmitCallback(RegisterActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onFinish() {
		activity.submit();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(RegisterActivity.TAG, response.toString());
		// optInt gives 0 when "data" is missing or not numeric, so those replies take the failure
		// branch.
		if (response.optInt("data") == 1) {
			// commit() writes synchronously, so "shopName" is stored before goToSuccess runs.
			activity.preferences.edit().putString("shopName", name).commit();
			activity.goToSuccess();
		} else {
			ToastUtil.showShort(activity, "抱歉添加失败");
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}

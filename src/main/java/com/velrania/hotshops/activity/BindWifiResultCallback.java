/*
 * Handles the reply to a Wi-Fi binding submitted from BindingWifiSaveActivity. A data value of 0
 * reports that the network is already bound. A value of 1 reports success and replaces the screen
 * with MainActivity. Errors and no network are ignored, and onFinish calls submitWifiInfo.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class BindWifiResultCallback implements NetworkUtil.RequestCallback {
	final BindingWifiSaveActivity activity;
	
	BindWifiResultCallback(final BindingWifiSaveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(final int n, final String s) {
	}
	
	@Override
	public void onFinish() {
		activity.submitWifiInfo();
	}
	
	@Override
	public void onNoNetwork() {
	}
	
	@Override
	public void onSuccess(final JSONObject jsonObject) {
		LogUtil.debug("BindingWifiSaveActivity", jsonObject.toString());
		final int optInt = jsonObject.optInt("data");
		// optInt gives 0 when data is missing or not numeric, so such a reply also shows the
		// already-bound toast. Any value other than 0 or 1 shows nothing.
		if (optInt == 0) {
			ToastUtil.showShort(activity, "wifi已绑定不能重复绑定");
		}
		else if (optInt == 1) {
			ToastUtil.showShort(activity, "wifi绑定成功");
			final Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}

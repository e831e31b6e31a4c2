/*
 * Handles the reply to CouponSaveOk's SMS promotion send. A "data" value of 1 is success; anything
 * else, including a missing value, shows the failure toast. After a re-login the send is repeated.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 短信促销发送回调
 */
class CouponSaveOkSendListener implements RequestCallback {

	final CouponSaveOk couponSaveOkActivity;

	CouponSaveOkSendListener(CouponSaveOk couponSaveOkActivity) {
		this.couponSaveOkActivity = couponSaveOkActivity;
	}

	@Override
	public void onNoNetwork() {
		
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		couponSaveOkActivity.sendCouponMessage();
	}

	@Override
	public void onError(int errorCode, String msg) {
		
	}

	@Override
	public void onSuccess(JSONObject object) {
		LogUtil.debug("CouponSaveOk", object.toString());
		if (object.optInt("data") == 1) {
			ToastUtil.showShort(couponSaveOkActivity,"发送成功");
			// After a success the next allowed time is kept for the wait message. The cooldown is
			// then fetched again, so retryCount reflects this send before the next tap.
			couponSaveOkActivity.extraText = object.optString("nexttime");
			couponSaveOkActivity.loadCoolingCycle();
		} else {
			ToastUtil.showShort(couponSaveOkActivity,"发送失败");
		}
	}

}

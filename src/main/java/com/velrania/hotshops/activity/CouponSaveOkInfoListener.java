/*
 * Reads the SMS-promotion cooldown reply into CouponSaveOk fields that the send button checks
 * later. After a re-login loadCoolingCycle is requested again.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONObject;

/**
 * 查看短信促销冷却期回调
 */
class CouponSaveOkInfoListener implements RequestCallback {

	final CouponSaveOk couponSaveOkActivity;

	CouponSaveOkInfoListener(CouponSaveOk couponSaveOkActivity) {
		this.couponSaveOkActivity = couponSaveOkActivity;
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		couponSaveOkActivity.loadCoolingCycle();
	}

	@Override
	public void onError(int errorCode, String msg) {
		
	}

	@Override
	public void onSuccess(JSONObject object) {
		LogUtil.debug("CouponSaveOk", "查看短信促销冷却期：" + object.toString());
		JSONObject sale = object.optJSONObject("data");
		// Missing keys become 0 for the two counts and an empty string for the title. A retryCount
		// of 0 makes the send button show the wait message instead of sending.
		couponSaveOkActivity.memberCount = sale.optInt("vipnum");
		couponSaveOkActivity.retryCount = sale.optInt("type");
		couponSaveOkActivity.promotionNum = sale.optString("title");
	}
}

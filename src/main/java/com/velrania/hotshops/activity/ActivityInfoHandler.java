/*
 * Handles the reply to the activity-info request by starting the first coupon and message loads,
 * both with append false so their lists are replaced; the reply body is only logged.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Once the activity info has loaded, the first pages of coupons and messages follow.
 */
class ActivityInfoHandler implements NetworkUtil.RequestCallback {
	final VipActivity activity;

	ActivityInfoHandler(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loadActivityInfo();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(VipActivity.TAG, response.toString());
		// The tab and page come from the activity's current tabIndex and couponPage fields, so
		// those must already hold the wanted values when this reply arrives.
		activity.loadCoupons(activity.tabIndex, activity.couponPage, false);
		activity.loadMessages(activity.messagePage, false);
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}

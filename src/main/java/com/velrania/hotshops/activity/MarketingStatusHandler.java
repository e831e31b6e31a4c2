/*
 * Applies the coupon release-state reply to VipActivity. It reads status, lasttime and nexttime
 * from "data" into the activity and refreshes the coupon list so the rows redraw. A reply with no
 * "data" leaves the previous values unchanged.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * Release state: "data" {status (0 = releasing sleeps), lasttime, nexttime}. The coupon rows
 * show their edit icon by it.
 */
class MarketingStatusHandler implements NetworkUtil.RequestCallback {
	final VipActivity activity;

	MarketingStatusHandler(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loadMarketingStatus();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(VipActivity.TAG, response.toString());
		JSONObject data = response.optJSONObject("data");
		if (data == null)
			return;
		// optInt returns 0 when status is missing, which reads the same as the sleeping state.
		activity.releaseStatus = data.optInt("status");
		activity.lastReleaseDate = data.optString("lasttime");
		activity.nextReleaseDate = data.optString("nexttime");
		activity.couponAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}

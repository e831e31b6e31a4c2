/*
 * Reads the service status reply into HomeActivity. It sets the shared currentStatus and hasCoupon
 * fields and fills the router, member and coupon counter views.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the home cards from the service status: router type (the service state) and count,
 * member count and coupon count.
 */
class ServiceStatusHandler implements NetworkUtil.RequestCallback {
	final HomeActivity activity;

	ServiceStatusHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loadServiceStatus();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(HomeActivity.TAG, response.toString());
		try {
			// getJSONObject throws when "router" is missing or is not an object. Because it is
			// read first, none of the fields below change in that case.
			JSONObject router = response.getJSONObject("router");
			// optInt yields 0 when "type" is absent.
			activity.currentStatus = router.optInt("type");
			activity.tvRouterNum.setText(router.optString("allnum"));
			activity.tvVipNum.setText(String.valueOf(response.optInt("vipnum")));
			int couponNum = response.optInt("getcouponnum");
			activity.tvCouponNum.setText(String.valueOf(couponNum));
			// For example, a getcouponnum of 0 or a missing value gives false, and 3 gives true.
			activity.hasCoupon = couponNum > 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}

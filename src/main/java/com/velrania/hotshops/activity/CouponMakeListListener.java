/*
 * Loads the preset coupon explanations into CouponMakeActivity. Each string in the reply's "data"
 * array is appended to descriptions, and the adapter refreshes only when at least one entry
 * arrived. After a re-login initData reloads the list.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求说明列表回调
 */
class CouponMakeListListener implements RequestCallback {

	final CouponMakeActivity couponMakeActivity;

	CouponMakeListListener(CouponMakeActivity couponMakeActivity) {
		this.couponMakeActivity = couponMakeActivity;
	}

	@Override
	public void onNoNetwork() {

	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		couponMakeActivity.initData();
	}

	@Override
	public void onSuccess(JSONObject object) {
		try {
			// getJSONArray throws if "data" is missing or not an array, and the String cast throws
			// on a non-string entry. Both end in the catch, which prints the trace and keeps any
			// entries already added.
			JSONArray jsonArray = object.getJSONArray("data");

			for (int i = 0; i < jsonArray.length(); i++) {
				String dd = (String) jsonArray.get(i);
				couponMakeActivity.descriptions.add(dd);
			}
			if (jsonArray.length() > 0)
				couponMakeActivity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode, String name) {

	}

}

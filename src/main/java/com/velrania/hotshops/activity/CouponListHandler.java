/*
 * Turns one coupon page reply into Coupon objects on VipActivity's coupons list and refreshes its
 * adapter. The status, page and append values it was built with are kept and passed back to
 * loadCoupons in onFinish.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.Coupon;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of coupons of one status: "data" [{id, name, scoping, content, expiry_date, status,
 * validatenum}]. append is false for a first page, which replaces the list.
 */
class CouponListHandler implements NetworkUtil.RequestCallback {
	final VipActivity activity;
	private final int status;
	private final int page;
	private final boolean append;

	CouponListHandler(VipActivity activity, int status, int page, boolean append) {
		this.activity = activity;
		this.status = status;
		this.page = page;
		this.append = append;
	}

	@Override
	public void onFinish() {
		activity.loadCoupons(status, page, append);
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug(VipActivity.TAG, response.toString());
		// Clearing happens before parsing, so a first page whose "data" array is absent still
		// empties the list.
		if (!append)
			activity.coupons.clear();
		JSONArray data = response.optJSONArray("data");
		// The null check in the loop condition makes an absent array add nothing; each field is
		// read with optString, so absent keys become empty strings.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			Coupon coupon = new Coupon();
			coupon.setId(item.optString("id"));
			coupon.setTitle(item.optString("name"));
			coupon.setCondition(item.optString("scoping"));
			coupon.setExplain(item.optString("content"));
			coupon.setExpiryDate(item.optString("expiry_date"));
			coupon.setStatus(item.optString("status"));
			coupon.setValidateNum(item.optString("validatenum"));
			activity.coupons.add(coupon);
		}
		// Runs even when nothing was added, so a cleared list is shown as empty.
		activity.couponAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onError(int errorCode, String message) {
	}
}

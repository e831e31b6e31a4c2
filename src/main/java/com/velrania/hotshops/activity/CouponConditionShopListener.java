/*
 * Fills the shop header of CouponConditionActivity from a shop-list reply, using only the first
 * shop in the "data" array. Errors and no-network replies leave the screen as it was, and after a
 * re-login initData runs the load again.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载商家信息回调
 */
class CouponConditionShopListener implements RequestCallback {

	final CouponConditionActivity couponConditionActivity;

	CouponConditionShopListener(
			CouponConditionActivity couponConditionActivity) {
		this.couponConditionActivity = couponConditionActivity;

	}

	@Override
	public void onNoNetwork() {

	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		couponConditionActivity.initData();
	}

	@Override
	public void onError(int errorCode, String name) {

	}

	@Override
	public void onSuccess(JSONObject object) {
		JSONArray jsonArray = object.optJSONArray("data");
		// An empty array leaves the name, address and logo views unchanged.
		if (jsonArray.length() > 0) {
			JSONObject shop = jsonArray.optJSONObject(0);
			String address = shop.optString("shopaddress");
			String name = shop.optString("shopname");
			String logo = shop.optString("shoplogo");
			String shopId = shop.optString("id");
			couponConditionActivity.shopNameView.setText(name);
			couponConditionActivity.shopAddrView.setText(address);
			// Empty logos and values starting with "http:" go to ImageLoader as they are. Any
			// other value is treated as a relative path and prefixed with the image host base, so
			// "a/b.png" becomes the base followed by "a/b.png".
			if (TextUtils.isEmpty(logo) || logo.startsWith("http:")) {
				ImageLoader.getInstance()
						.displayImage(logo, couponConditionActivity.logoView);
			} else {
				ImageLoader.getInstance()
						.displayImage("http://img.storefront.example/" + logo, couponConditionActivity.logoView);
			}
		}

	}
}

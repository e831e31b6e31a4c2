/*
 * Shows the first shop from a shop-list reply as the name and address on CouponPreviewActivity.
 * Its logo is shown only when the value is long enough to be a full image address. After a
 * re-login loadBusinessInfo runs again.
 */
package com.velrania.hotshops.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载商家信息事件回调
 */
class CouponPreviewShopListener implements RequestCallback {

	final CouponPreviewActivity couponPreviewActivity;

	CouponPreviewShopListener(CouponPreviewActivity couponPreviewActivity) {
		this.couponPreviewActivity = couponPreviewActivity;

	}

	@Override
	public void onNoNetwork() {

	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		couponPreviewActivity.loadBusinessInfo();
	}

	@Override
	public void onError(int errorCode, String msg) {

	}

	@Override
	public void onSuccess(JSONObject object) {
		LogUtil.debug("CouponPreviewActivity", "获取商家信息：" + object.toString());
		JSONArray jsonArray = object.optJSONArray("data");
		// An empty array leaves every view unchanged.
		if (jsonArray.length() > 0) {
			JSONObject shop = jsonArray.optJSONObject(0);
			String address = shop.optString("shopaddress");
			String name = shop.optString("shopname");
			String logo = shop.optString("shoplogo");
			String shopId = shop.optString("id");

			couponPreviewActivity.shopNameView.setText(name);
			couponPreviewActivity.shopAddrView.setText(address);
			// A logo of 25 characters or fewer, including an empty one, is skipped and the image
			// view keeps its content. Longer values go to ImageLoader unchanged, without the host
			// prefix that the coupon-condition screens add.
			if (logo.length() > 25) {
				ImageLoader.getInstance().displayImage(logo, couponPreviewActivity.imageView);
			}
		}
	}
}

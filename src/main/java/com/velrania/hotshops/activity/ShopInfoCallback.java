/*
 * Applies HomeMyShopActivity's shop-info reply to the screen. It stores is_push and the router's
 * type in columnCount and rowCount for MenuClickListener, saves the shop name to preferences and
 * shows member, coupon and visitor figures. With no members, coupons or visitors it swaps the
 * statistics area for an animated help header. onFinish asks again through loadServiceStatus,
 * while no network or an error leaves the screen as it is.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ShopInfoCallback implements NetworkUtil.RequestCallback {
	private final HomeMyShopActivity activity;

	ShopInfoCallback(HomeMyShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		activity.loadServiceStatus();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LogUtil.debug("HomeMyShopActivity", response.toString());
		try {
			String shopName = response.optString("shopname");
			int vipNum = response.optInt("vipnum");
			activity.columnCount = response.optInt("is_push");
			// getJSONObject throws when router is missing, and the catch then skips everything
			// after it, including the shop name and all counters; columnCount is already stored by
			// then.
			JSONObject router = response.getJSONObject("router");
			activity.rowCount = router.optInt("type");
			router.optString("allnum");
			int couponNum = response.optInt("getcouponnum");
			JSONObject statistics = response.optJSONObject("statistics");
			activity.shopNameView.setText(shopName);
			activity.preferences.edit().putString("shopName", shopName).commit();
			if (statistics != null) {
				int tagType = statistics.optInt("tagtype");
				int vipNumber = statistics.optInt("vipnumber");
				int passengerFlow = statistics.optInt("passenger_flow");
				String name = statistics.optString("name");
				// Without any members, coupons or visitors the animated help header replaces the statistics
				if (vipNum == 0 && couponNum == 0 && passengerFlow == 0) {
					activity.bottomLayout.setVisibility(View.GONE);
					activity.headHelpLayout.setVisibility(View.VISIBLE);
					// The isRunning checks stop the dots animation from being restarted, or
					// stopped again, on a repeated reply.
					if (!activity.dotsAnimation.isRunning())
						activity.dotsAnimation.start();
				} else {
					if (activity.dotsAnimation.isRunning())
						activity.dotsAnimation.stop();
					activity.bottomLayout.setVisibility(View.VISIBLE);
					activity.headHelpLayout.setVisibility(View.GONE);
				}
				// tagType 1 or 2 shows vipnumber and passenger_flow under the statistics name plus
				// a suffix, and 3 shows the coupon count. Any other tag leaves the second and
				// third counters unchanged.
				if (tagType == 1 || tagType == 2) {
					activity.numView2.setText(new StringBuilder().append(vipNumber).toString());
					activity.numView3.setText(new StringBuilder().append(passengerFlow).toString());
					activity.nameView2.setText(new StringBuilder().append(name).append("会员").toString());
					activity.nameView3.setText(new StringBuilder().append(name).append("客流").toString());
				} else if (tagType == 3) {
					activity.numView2.setText(new StringBuilder().append(couponNum).toString());
					activity.numView3.setText(new StringBuilder().append(passengerFlow).toString());
					activity.nameView2.setText("优惠券领取数");
					activity.nameView3.setText("本店客流数");
				}
			}
			// The first counter is set on every reply that parses, even without statistics; e.g.
			// vipnum 12 shows "12".
			activity.numView1.setText(new StringBuilder().append(vipNum).toString());
			activity.nameView1.setText("本店会员");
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

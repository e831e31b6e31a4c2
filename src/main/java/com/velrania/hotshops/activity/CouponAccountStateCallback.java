/*
 * Stores the shop's message-promotion account state in CouponActivity.couponState.
 * CouponPromotionClickListener reads it later. Errors leave the earlier value, and onFinish calls
 * requestCoolingCycle.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class CouponAccountStateCallback implements NetworkUtil.RequestCallback {
    final CouponActivity activity;
    CouponAccountStateCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("CouponActivity", "查看短信促销冷却期：" + response.toString());
        JSONObject object = response.optJSONObject("data");
        // optInt falls back to 0 when "accountstate" is absent, and the promotion button treats 0
        // as not enabled.
        activity.couponState = object.optInt("accountstate");
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onFinish() {
        activity.requestCoolingCycle();
    }
}

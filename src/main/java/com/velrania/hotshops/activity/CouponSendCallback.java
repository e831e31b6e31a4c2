/*
 * Receives the reply after reporting a coupon share. Success only logs the response, and errors
 * are ignored. onFinish calls shareCoupon again with the content this callback was built with,
 * which CouponShareListener supplies as the platform name.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class CouponSendCallback implements NetworkUtil.RequestCallback {
    final CouponActivity activity;
    private final String content;
    CouponSendCallback(CouponActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("CouponActivity", response.toString());
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onFinish() {
        activity.shareCoupon(content);
    }
}

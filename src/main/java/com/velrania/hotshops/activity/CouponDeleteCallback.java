/*
 * Handles the reply to deleting the selected coupon. A "data" value of 1 shows a success toast and
 * reloads the list from page 1; any other value, including a missing one, shows a failure toast.
 * onFinish calls deleteCoupon.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class CouponDeleteCallback implements NetworkUtil.RequestCallback {
    final CouponActivity activity;
    CouponDeleteCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("CouponActivity", response.toString());
        if (response.optInt("data") == 1) {
            ToastUtil.showShort(activity.context, "删除成功");
            // Setting page to 1 makes CouponListCallback clear the held coupons before refilling
            // them.
            activity.page = 1;
            activity.loadCouponList();
        } else {
            ToastUtil.showShort(activity.context, "删除失败");
        }
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onFinish() {
        activity.deleteCoupon();
    }
}

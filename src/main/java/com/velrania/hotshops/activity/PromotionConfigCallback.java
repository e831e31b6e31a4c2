/*
 * Reads the push configuration for ShopPromotionActivity and stores "is_push" and "type" as isPush
 * and promotionType. PromotionLoadCallback later reads both fields to pick its title and texts, so
 * they are set before loadPromotion is called.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class PromotionConfigCallback implements NetworkUtil.RequestCallback {
    final ShopPromotionActivity activity;

    PromotionConfigCallback(ShopPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadServiceStatus();
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopPromotionActivity", response.toString());
        activity.isPush = response.optInt("is_push");
        activity.promotionType = response.optInt("type");
        // A missing "is_push" reads as 0 and still loads; any other value, such as 2, stops here
        // without loading.
        if (activity.isPush == 0 || activity.isPush == 1) {
            activity.loadPromotion();
        }
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.showShort(activity.context, "服务器繁忙!");
    }
}

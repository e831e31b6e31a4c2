/*
 * Handles the third-party list response for ShopPromotionActivity. The "data" array decides
 * whether thirdPartyText is visible: it is hidden when the array is empty and shown otherwise.
 * onFinish calls loadThirdpartyList, and errors or a missing network leave the view as it was.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

class PromotionAdsCallback implements NetworkUtil.RequestCallback {
    final ShopPromotionActivity activity;

    PromotionAdsCallback(ShopPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadThirdpartyList();
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopPromotionActivity", response.toString());
        // An empty array such as [] gives length 0 and hides the text; one or more entries show
        // it.
        if (response.optJSONArray("data").length() == 0) {
            activity.thirdPartyText.setVisibility(View.GONE);
        } else {
            activity.thirdPartyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoNetwork() {
    }
}

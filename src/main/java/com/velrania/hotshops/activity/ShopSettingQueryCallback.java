/*
 * Stores the upload token returned in "data" as uploadToken on the shop settings activity.
 * onFinish calls fetchImageKeys, and errors or a missing network leave the token unchanged.
 */
package com.velrania.hotshops.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;

class ShopSettingQueryCallback implements NetworkUtil.RequestCallback {
    final ShopManageShopSettingActivity activity;

    ShopSettingQueryCallback(ShopManageShopSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.fetchImageKeys();
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getString throws when "data" is missing; the token then keeps its previous value.
            activity.uploadToken = response.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}

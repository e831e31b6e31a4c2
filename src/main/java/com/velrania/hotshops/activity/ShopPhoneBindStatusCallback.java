/*
 * Stores the merchant phone binding state from the status response in bindingState on
 * ShopManageShopSettingShopPhoneActivity. Errors and a missing network leave the previous value
 * and show nothing.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

class ShopPhoneBindStatusCallback implements NetworkUtil.RequestCallback {
    final ShopManageShopSettingShopPhoneActivity activity;

    ShopPhoneBindStatusCallback(ShopManageShopSettingShopPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The binding state is requested again after the status request ends in any way.
        activity.loadBindingPhoneState();
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopManageShopSettingShopPhoneActivity", "商户手机绑定状态:" + response.toString());
        // optInt reads a missing "data" as 0.
        activity.bindingState = response.optInt("data");
    }

    @Override
    public void onError(int code, String message) {
    }
}

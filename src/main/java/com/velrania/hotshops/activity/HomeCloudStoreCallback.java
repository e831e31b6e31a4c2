/*
 * Stores the cloud store name from the reply's data object in the activity's preferences and sets
 * microshop_nameupdata to false. onFinish calls loadMicroShopInfo again. Only onError closes the
 * loading dialog in this callback.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 获取云店信息
 */
class HomeCloudStoreCallback implements NetworkUtil.RequestCallback {
    final HomeCloudStoreActivity activity;

    HomeCloudStoreCallback(HomeCloudStoreActivity cloudStoreActivity) {
        activity = cloudStoreActivity;
    }

    @Override
    public void onFinish() {
        activity.loadMicroShopInfo();
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject object) {
        LogUtil.debug("HomeCloudStoreActivity", "获取云店信息：" + object.toString());
        JSONObject cloudStoreObject = object.optJSONObject("data");
        String microshopName = cloudStoreObject.optString("microshop_name");
        // These are two separate commits. Each one writes synchronously, so both keys are saved
        // before onSuccess returns.
        activity.preferences.edit().putBoolean("microshop_nameupdata", false).commit();
        activity.preferences.edit().putString("microshop_name", microshopName).commit();
    }

    @Override
    public void onNoNetwork() {
    }
}

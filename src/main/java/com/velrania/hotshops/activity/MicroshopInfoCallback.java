/*
 * Stores shop details from a reply. The shop name, preview link and header image address come from
 * the data object, and the link is also kept on the activity. All three are committed to
 * preferences, where ActionMenuClickListener reads the link back for the preview. Errors and
 * no-network are ignored.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 获取云店基本信息的请求回调，保存云店链接、头像地址以及店铺名称
 */
class MicroshopInfoCallback implements NetworkUtil.RequestCallback {
    final ShopGoodsManagerAddGoodsActivity activity;

    MicroshopInfoCallback(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity. loadMicroshopInfo();
    }

    @Override
    public void onSuccess(JSONObject json) {
        LogUtil.debug("ShopGoodsManagerAddGoodsActivity", "获取云店信息：" + json.toString());
        JSONObject data = json.optJSONObject("data");
        try {
            // optString returns an empty string for a missing key, so an absent field is stored as
            // an empty value.
            String shopName = data.optString("microshop_name");
            activity.microshopUrl = data.optString("microshop_url");
            String headerUrl = data.optString("header_url");
            // Each put uses a separate editor and commit, so preferences are written synchronously
            // three times.
            activity.preferences.edit().putString("microshop_url", activity.microshopUrl).commit();
            activity.preferences.edit().putString("header_url", headerUrl).commit();
            activity.preferences.edit().putString("microshop_name", shopName).commit();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onNoNetwork() {

    }
}

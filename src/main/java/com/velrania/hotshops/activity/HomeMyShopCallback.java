/*
 * Reads the reply's data integer into activity.tabIndex and saves it under applyibeacon in
 * preferences. onFinish calls loadBeaconStatus again, and no network shows a busy-server toast.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

/**
 * 获取能否申请Beacon的状态
 */
class HomeMyShopCallback implements NetworkUtil.RequestCallback {
    final HomeMyShopActivity activity;

    HomeMyShopCallback(HomeMyShopActivity myShopActivity) {
        activity = myShopActivity;
    }

    @Override
    public void onFinish() {
        activity.loadBeaconStatus();
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(JSONObject object) {
        LogUtil.debug("HomeMyShopActivity", "myBeaconShate:" + object.toString());
        // optInt gives 0 when data is missing or not a number, and that 0 is saved as well.
        activity.tabIndex = object.optInt("data");
        activity.preferences.edit().putInt("applyibeacon", activity.tabIndex).commit();
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.showShort(activity.context, "服务器繁忙!");
    }
}

/*
 * Handles the WeChat number submit response. A "data" of 1 shows a success toast and finishes the
 * activity; any other value keeps the screen open with no message. The loading dialog is closed on
 * success, error and no network alike, and onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class WeixinSubmitCallback implements NetworkUtil.RequestCallback {
    final ShopManageShopSettingWeixinNumberActivity activity;

    WeixinSubmitCallback(ShopManageShopSettingWeixinNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopManageShopSettingWeixinNumberActivity", response.toString());
        if (response.optInt("data") == 1) {
            ToastUtil.showShort(activity.context, "成功提交");
            activity.finish();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}

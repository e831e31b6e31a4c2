/*
 * Handles the shop name save response. A "data" of 1 shows a success toast and finishes the
 * activity; any other value shows a failure toast and keeps the screen open. The loading dialog is
 * closed after every answer, error or missing network, and onFinish does nothing.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class ShopNameSubmitCallback implements NetworkUtil.RequestCallback {
    final ShopManageShopSettingShopNameActivity activity;

    ShopNameSubmitCallback(ShopManageShopSettingShopNameActivity activity) {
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
        LogUtil.debug("ShopManageShopSettingShopNameActivity", response.toString());
        // A missing or non-numeric "data" reads as 0 and counts as a failure.
        if (response.optInt("data") == 1) {
            ToastUtil.showShort(activity.context, "设置成功");
            activity.finish();
        } else {
            ToastUtil.showShort(activity.context, "设置失败");
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}

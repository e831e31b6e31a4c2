/*
 * Handles the response to a shop setting save. A toast reports data == 1 as success and any other
 * value as failure. On failure, pickTarget is set to 3, which matches neither image target. Every
 * outcome except onFinish clears uploading and closes the loading dialog.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

class ShopSettingSaveCallback implements NetworkUtil.RequestCallback {
    final ShopManageShopSettingActivity activity;

    ShopSettingSaveCallback(ShopManageShopSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(int code, String message) {
        activity.uploading = false;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopManageShopSettingActivity", response.toString());
        if (response.optInt("data") == 1) {
            ToastUtil.showShort(activity.context, "设置成功");
        } else {
            ToastUtil.showShort(activity.context, "设置失败");
            activity.pickTarget = 3;
        }
        activity.uploading = false;
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.uploading = false;
        activity.loadingDialog.dismiss();
    }
}

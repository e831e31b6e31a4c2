package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * Handles the refund-setting request. The loading dialog is closed on every outcome except a
 * success whose data is not 1.
 */
class ReturnGoodsRequestCallback implements NetworkUtil.RequestCallback {
    final ShopManageReturnGoodsActivity activity;

    ReturnGoodsRequestCallback(ShopManageReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // onFinish sends the request again, so each finished call starts another
        // submitRefundSetting.
        activity.loadingDialog.show();
        activity.submitRefundSetting();
    }

    @Override
    public void onError(int code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LogUtil.debug("ShopManageReturnGoodsActivity", response.toString());
        // The screen closes only when the server answers data == 1. Any other value leaves the
        // screen and its loading dialog open.
        if (response.optInt("data") == 1) {
            activity.loadingDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}

package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * Handles the refund-setting request. The loading dialog is closed on every outcome.
 */
class ReturnGoodsRequestCallback implements NetworkUtil.RequestCallback {
    final ShopManageReturnGoodsActivity activity;

    ReturnGoodsRequestCallback(ShopManageReturnGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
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
        // screen open and shows the failure toast.
        activity.loadingDialog.dismiss();
        if (response.optInt("data") == 1) {
            activity.finish();
        } else {
            ToastUtil.showShort(activity.getApplicationContext(), "失败");
        }
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}

/*
 * Callback for the add-goods request: error, no-network and success each dismiss the loading
 * dialog if it is showing, success also shows a toast before finishing, and onFinish calls
 * saveGoodsData.
 */
package com.velrania.hotshops.activity;

import org.json.JSONObject;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * Handles the add-goods request. On success it closes the screen.
 */
class ShopGoodsManagerAddGoodsCallback implements NetworkUtil.RequestCallback {

    final ShopGoodsManagerAddGoodsActivity shopGoodsManagerAddGoodsActivity;

    ShopGoodsManagerAddGoodsCallback(ShopGoodsManagerAddGoodsActivity activity) {
        this.shopGoodsManagerAddGoodsActivity = activity;
    }

    @Override
    public void onFinish() {
        shopGoodsManagerAddGoodsActivity.saveGoodsData();
    }

    @Override
    public void onNoNetwork() {
        // The isShowing check skips dismiss when the dialog is already hidden.
        if (shopGoodsManagerAddGoodsActivity.loadingDialog.isShowing()) {
            shopGoodsManagerAddGoodsActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Order is toast, dismiss, then finish, so the dialog is closed before the activity it
        // belongs to finishes.
        ToastUtil.showShort(shopGoodsManagerAddGoodsActivity.getApplicationContext(), "添加成功");
        if (shopGoodsManagerAddGoodsActivity.loadingDialog.isShowing()) {
            shopGoodsManagerAddGoodsActivity.loadingDialog.dismiss();
        }
        shopGoodsManagerAddGoodsActivity.finish();
    }

    @Override
    public void onError(int errCode, String errInfo) {
        if (shopGoodsManagerAddGoodsActivity.loadingDialog.isShowing()) {
            shopGoodsManagerAddGoodsActivity.loadingDialog.dismiss();
        }
    }

}

/*
 * The activity's openCamera runs first and the dialog is dismissed only after it returns, so if
 * openCamera throws the dialog stays up.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Opens the camera and closes the dialog.
 */
class ShopGoodsManagerAddGoodsSaveListener implements View.OnClickListener {

    private final Dialog dialog;
    final ShopGoodsManagerAddGoodsActivity shopGoodsManagerAddGoodsActivity;

    ShopGoodsManagerAddGoodsSaveListener(ShopGoodsManagerAddGoodsActivity activity, Dialog dialog) {
        this.shopGoodsManagerAddGoodsActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        shopGoodsManagerAddGoodsActivity.openCamera();
        dialog.dismiss();
    }

}

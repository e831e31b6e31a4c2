/*
 * Click listener that dismisses the dialog given at construction and does nothing else; the
 * activity reference is kept but not touched by onClick.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ShopGoodsManagerAddGoodsDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final ShopGoodsManagerAddGoodsActivity shopGoodsManagerAddGoodsActivity;

    ShopGoodsManagerAddGoodsDismissListener(ShopGoodsManagerAddGoodsActivity activity, Dialog dialog) {
        this.shopGoodsManagerAddGoodsActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

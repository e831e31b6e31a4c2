package com.velrania.hotshops.activity;

import android.view.View;

/**
 * 点击后保存商品
 */
class SaveGoodsClickListener implements View.OnClickListener {
    final ShopGoodsManagerAddGoodsActivity activity;

    SaveGoodsClickListener(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the add-classify dialog.
        activity.registerFinishReceiver();
    }
}

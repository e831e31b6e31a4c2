package com.velrania.hotshops.activity;

import android.view.View;

/**
 * 点击后显示增添商家分类对话框
 */
class SaveGoodsClickListener implements View.OnClickListener {
    final ShopGoodsManagerAddGoodsActivity activity;

    SaveGoodsClickListener(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAddClassifyDialog();
    }
}

/*
 * Back button of the shop name screen: a click finishes ShopManageShopSettingShopNameActivity and
 * does nothing else.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class ShopNameBackListener implements View.OnClickListener {
    final ShopManageShopSettingShopNameActivity activity;

    ShopNameBackListener(ShopManageShopSettingShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

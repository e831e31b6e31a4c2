/*
 * Back button of the bulletin editing screen: a click finishes
 * ShopManageShopSettingBulletinActivity and does nothing else.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class ShopBulletinBackListener implements View.OnClickListener {
    final ShopManageShopSettingBulletinActivity activity;

    ShopBulletinBackListener(ShopManageShopSettingBulletinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

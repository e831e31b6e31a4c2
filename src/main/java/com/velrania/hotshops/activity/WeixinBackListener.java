/*
 * Back button of the WeChat number screen: a click finishes
 * ShopManageShopSettingWeixinNumberActivity and does nothing else.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class WeixinBackListener implements View.OnClickListener {
    final ShopManageShopSettingWeixinNumberActivity activity;

    WeixinBackListener(ShopManageShopSettingWeixinNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

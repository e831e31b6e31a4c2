/*
 * Dialog button that calls takePhoto on the shop settings activity and then closes the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ShopSettingActionListener implements View.OnClickListener {
    private final Dialog dialog;
    final ShopManageShopSettingActivity activity;

    ShopSettingActionListener(ShopManageShopSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.takePhoto();
        dialog.dismiss();
    }
}

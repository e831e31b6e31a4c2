/*
 * Dialog button that calls pickPhoto on the shop settings activity and then closes the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ShopSettingSubmitListener implements View.OnClickListener {
    private final Dialog dialog;
    final ShopManageShopSettingActivity activity;

    ShopSettingSubmitListener(ShopManageShopSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.pickPhoto();
        dialog.dismiss();
    }
}

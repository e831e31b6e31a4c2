/*
 * Click handler that only closes the dialog given to its constructor; the shop name activity stays
 * open.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ShopNameDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final ShopManageShopSettingShopNameActivity activity;

    ShopNameDismissListener(ShopManageShopSettingShopNameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

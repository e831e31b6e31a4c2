/*
 * Click handler that only closes the dialog given to its constructor; the bulletin activity behind
 * the dialog stays open.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ShopBulletinDismissListener implements View.OnClickListener {
    private final Dialog dialog;
    final ShopManageShopSettingBulletinActivity activity;

    ShopBulletinDismissListener(ShopManageShopSettingBulletinActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

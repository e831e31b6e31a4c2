/*
 * Cancel button of the refund dialog: it sets returnSwitch back to match refundState and closes
 * the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ReturnGoodsToggleListener implements View.OnClickListener {
    private final Dialog dialog;
    final ShopManageReturnGoodsActivity activity;

    ReturnGoodsToggleListener(ShopManageReturnGoodsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only refundState 1 leaves the switch checked; any other value, including 2, unchecks it.
        if (activity.refundState == 1) {
            activity.returnSwitch.setChecked(true);
        } else {
            activity.returnSwitch.setChecked(false);
        }
        dialog.dismiss();
    }
}

/*
 * Confirm button of the refund-setting dialog: it sets refundState to 2, shows the loading dialog,
 * submits the refund setting and then closes this dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ReturnGoodsConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    final ShopManageReturnGoodsActivity activity;

    ReturnGoodsConfirmListener(ShopManageReturnGoodsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.refundState = 2;
        activity.loadingDialog.show();
        activity.submitRefundSetting();
        dialog.dismiss();
    }
}

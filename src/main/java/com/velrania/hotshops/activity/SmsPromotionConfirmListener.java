/*
 * Confirm listener that sets vipType to "2" before calling addVip, then dismisses the dialog; the
 * result callback reads vipType "2" to pick its updated toast.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class SmsPromotionConfirmListener implements View.OnClickListener {

    private final Dialog dialog;
    final SMSPromotionActivity smsPromotionActivity;

    SmsPromotionConfirmListener(SMSPromotionActivity activity, Dialog dialog) {
        this.smsPromotionActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        smsPromotionActivity.vipType = "2";
        smsPromotionActivity.addVip();
        dialog.dismiss();
    }
}

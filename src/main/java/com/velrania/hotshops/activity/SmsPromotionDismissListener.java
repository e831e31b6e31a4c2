/*
 * Click listener that only dismisses its dialog, leaving vipType and the activity untouched.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class SmsPromotionDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final SMSPromotionActivity smsPromotionActivity;

    SmsPromotionDismissListener(SMSPromotionActivity activity, Dialog dialog) {
        this.smsPromotionActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}

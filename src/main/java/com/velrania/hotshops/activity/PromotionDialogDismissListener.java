/*
 * Click listener that dismisses the activity's link dialog, leaving shareUrl and the short link
 * view as they are.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class PromotionDialogDismissListener implements View.OnClickListener {
    final MessagePromotionActivity activity;

    PromotionDialogDismissListener(MessagePromotionActivity messagePromotionActivity) {
        this.activity = messagePromotionActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.linkDialog.dismiss();
    }
}

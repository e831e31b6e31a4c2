/*
 * Closes the action dialog, calls the activity's setupShare and then opens the share panel.
 * setupShare runs before openShare.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class CouponSendClickListener implements View.OnClickListener {
    final CouponActivity activity;
    private final Dialog dialog;
    CouponSendClickListener(CouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.setupShare();
        activity.shareService.openShare(activity, false);  //分享
    }
}

/*
 * The confirm button of the delete dialog. It calls deleteCoupon for the selected coupon, whose
 * reply CouponDeleteCallback handles, then closes the dialog.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class CouponRefreshClickListener implements View.OnClickListener {
    final CouponActivity activity;
    CouponRefreshClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteCoupon();
        activity.useSetupDialog.dismiss();
    }
}

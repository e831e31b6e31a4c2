/*
 * Closes CouponActivity's confirmation dialog without deleting anything. It is the cancel
 * counterpart of CouponRefreshClickListener.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class CouponDismissClickListener implements View.OnClickListener {
    final CouponActivity activity;
    CouponDismissClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useSetupDialog.dismiss();
    }
}

/*
 * Closes the coupon action dialog and opens CouponConditionsActivity for the selected coupon,
 * using the fields that CouponItemClickListener stored on the activity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CouponConditionsClickListener implements View.OnClickListener {
    final CouponActivity activity;
    private final Dialog dialog;
    CouponConditionsClickListener(CouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), CouponConditionsActivity.class);
        // The activity fields are filled crosswise: couponTitle holds the expiry date, couponCover
        // the explanation and couponContent the title. As a result, each extra key matches what it
        // carries.
        intent.putExtra("expirydate", activity.couponTitle);
        intent.putExtra("explain", activity.couponCover);
        intent.putExtra("title", activity.couponContent);
        intent.putExtra("couponid", activity.couponId);
        activity.startActivity(intent);
    }
}

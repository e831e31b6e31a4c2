/*
 * Moves from the coupon action dialog to the confirmation dialog. It shows useSetupDialog with a
 * prompt naming the coupon through couponContent, which holds its title, then closes the action
 * dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class CouponDeleteClickListener implements View.OnClickListener {
    final CouponActivity activity;
    private final Dialog dialog;
    CouponDeleteClickListener(CouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.useSetupDialog.show();
        activity.infoText.setText("确定删除吗?\n" + activity.couponContent);
        dialog.dismiss();
    }
}

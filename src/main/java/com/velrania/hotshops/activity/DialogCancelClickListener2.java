/*
 * Click handler that just closes the dialog it was built with, for the order details screen.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener2 implements View.OnClickListener {
    final OrderManageDetailsActivity activity;
    private final Dialog dialog;

    DialogCancelClickListener2(OrderManageDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes; the order and the activity are left untouched.
        dialog.dismiss();
    }
}

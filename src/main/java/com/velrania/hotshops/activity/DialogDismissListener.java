/*
 * Closes the dialog it was built with when the view is clicked, and does nothing else.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CouponActivity activity;
    private final Dialog dialog;
    DialogDismissListener(CouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

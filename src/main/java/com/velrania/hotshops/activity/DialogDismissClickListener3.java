/*
 * Click handler that closes the given dialog on the order details screen and does nothing else.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener3 implements View.OnClickListener {
    final OrderManageDetailsActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener3(OrderManageDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is the whole action; the activity reference is kept but not used here.
        dialog.dismiss();
    }
}

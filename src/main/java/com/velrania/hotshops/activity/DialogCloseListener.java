/*
 * Closes the dialog it was built with when the view is clicked, without checking whether the
 * dialog is still showing.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final SMSPromotionActivity activity;
    private final Dialog dialog;

    DialogCloseListener(SMSPromotionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

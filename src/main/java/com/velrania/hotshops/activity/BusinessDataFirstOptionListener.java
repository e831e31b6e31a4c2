/*
 * Click handler for the first option of a BusinessDataActivity dialog. It calls
 * pickImageFromGallery on the activity, then dismisses the dialog it was built with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class BusinessDataFirstOptionListener implements View.OnClickListener {

    final BusinessDataActivity activity;
    private final Dialog dialog;

    BusinessDataFirstOptionListener(BusinessDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery();
        dialog.dismiss();
    }
}

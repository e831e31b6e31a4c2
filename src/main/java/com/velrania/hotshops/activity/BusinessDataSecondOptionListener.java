/*
 * Click handler for the second option of a BusinessDataActivity dialog. It calls captureImage on
 * the activity, then dismisses the dialog it was built with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class BusinessDataSecondOptionListener implements View.OnClickListener {

    final BusinessDataActivity activity;
    private final Dialog dialog;

    BusinessDataSecondOptionListener(BusinessDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.captureImage();
        dialog.dismiss();
    }
}

/*
 * Closes the license upload chooser without choosing a source.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class UploadLicenseDismissListener implements View.OnClickListener {
    final UploadLicenseActivity activity;
    private final Dialog dialog;

    UploadLicenseDismissListener(UploadLicenseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed. The activity is left untouched.
        dialog.dismiss();
    }
}

/*
 * Opens the camera from the license upload chooser, then closes that chooser dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class UploadLicenseDialogListener implements View.OnClickListener {
    final UploadLicenseActivity activity;
    private final Dialog dialog;

    UploadLicenseDialogListener(UploadLicenseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The camera is started first, and then the chooser is dismissed on the same click.
        activity.openCamera();
        dialog.dismiss();
    }
}

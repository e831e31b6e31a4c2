/*
 * Opens the gallery from the license upload chooser, then closes that chooser dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class UploadLicenseConfirmListener implements View.OnClickListener {
    final UploadLicenseActivity activity;
    private final Dialog dialog;

    UploadLicenseConfirmListener(UploadLicenseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The gallery is opened before the chooser dialog is dismissed. Both happen on every
        // click.
        activity.openGallery();
        dialog.dismiss();
    }
}

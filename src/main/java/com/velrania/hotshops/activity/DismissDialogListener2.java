/*
 * Click handler for a ReleasePreviewActivity dialog that dismisses it when it is showing and
 * otherwise does nothing, so repeated clicks are harmless.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

    final ReleasePreviewActivity activity;
    private final Dialog dialog;

    DismissDialogListener2(ReleasePreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

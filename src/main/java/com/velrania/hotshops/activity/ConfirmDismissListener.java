/*
 * Confirm button of a ReleasePreviewActivity dialog: it starts sending the message, then closes
 * the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {

    final ReleasePreviewActivity activity;
    private final Dialog dialog;

    ConfirmDismissListener(ReleasePreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The send is started before the dismiss. The isShowing check skips the dismiss for a
        // dialog that is already closed.
        activity.sendMessage();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

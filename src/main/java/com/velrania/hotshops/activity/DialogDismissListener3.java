/*
 * Click handler that closes a ReleasePreviewActivity dialog only if it is still showing, so a
 * second click or a dialog already closed elsewhere does nothing.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {
    final ReleasePreviewActivity activity;
    private final Dialog dialog;

    DialogDismissListener3(ReleasePreviewActivity activity, Dialog dialog) {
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

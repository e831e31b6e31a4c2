/*
 * Cancel button for a ClassManageMoveActivity dialog. It only dismisses the dialog it was built
 * with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class MoveDialogCancelListener implements View.OnClickListener {
    final ClassManageMoveActivity activity;
    private final Dialog dialog;

    MoveDialogCancelListener(ClassManageMoveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

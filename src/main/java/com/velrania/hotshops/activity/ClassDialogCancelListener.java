/*
 * Cancel button for a ClassManageActivity dialog. It dismisses the dialog it was built with and
 * changes no activity state.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

class ClassDialogCancelListener implements android.view.View.OnClickListener {
    final ClassManageActivity activity;
    private final Dialog dialog;

    ClassDialogCancelListener(ClassManageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}

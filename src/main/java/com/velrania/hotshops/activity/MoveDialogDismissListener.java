/*
 * Click handler that closes a ClassManageMoveActivity dialog and changes no activity state.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class MoveDialogDismissListener implements View.OnClickListener {
    final ClassManageMoveActivity activity;
    private final Dialog dialog;

    MoveDialogDismissListener(ClassManageMoveActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

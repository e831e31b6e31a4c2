/*
 * Dismisses the given dialog when its view is clicked; nothing in EmployeeActivity changes, so the
 * screen stays as it was before the dialog opened.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final EmployeeActivity activity;
    private final Dialog finalAlertDialog;

    DialogDismissListener2(EmployeeActivity activity, Dialog finalAlertDialog) {
        this.activity = activity;
        this.finalAlertDialog = finalAlertDialog;
    }

    @Override
    public void onClick(View view) {
        finalAlertDialog.dismiss();
    }
}

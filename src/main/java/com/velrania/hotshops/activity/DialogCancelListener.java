/*
 * Click handler that dismisses the dialog passed in, leaving the activity open and its state
 * unchanged.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final EmployeeActivity activity;
    private final Dialog finalAlertDialog;

    DialogCancelListener(EmployeeActivity activity, Dialog finalAlertDialog) {
        this.activity = activity;
        this.finalAlertDialog = finalAlertDialog;
    }

    @Override
    public void onClick(View v) {
        finalAlertDialog.dismiss();
    }
}

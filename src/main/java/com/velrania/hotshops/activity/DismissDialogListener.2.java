/*
 * Dismisses the dialog passed to the constructor when the bound view is clicked, the same action
 * CancelDialogListener performs.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{

    final VipManagerActivity activity;
    private final Dialog dialog;

    DismissDialogListener(VipManagerActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

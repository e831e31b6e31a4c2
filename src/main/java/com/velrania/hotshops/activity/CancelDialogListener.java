/*
 * Dismisses the dialog given at construction whenever the bound view is clicked, leaving the
 * activity itself open.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener{

    final VipManagerActivity activity;
    private final Dialog dialog;

    CancelDialogListener(VipManagerActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

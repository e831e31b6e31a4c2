/*
 * Dialog button handler that dismisses whichever dialog delivers the click, so one instance can
 * serve any button regardless of which was pressed.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ProductManagerActivity activity;

    DismissDialogClickListener(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

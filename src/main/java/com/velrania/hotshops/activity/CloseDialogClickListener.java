/*
 * Click handler that dismisses the dialog passed in at construction and does nothing else, leaving
 * the product list and its data untouched.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;

    CloseDialogClickListener(ProductManagerActivity productManagerActivity, Dialog dialog) {
        this.activity = productManagerActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

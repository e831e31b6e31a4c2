/*
 * Click handler whose only effect is to dismiss the dialog given to its constructor, without
 * touching the activity or its product data.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;

    DismissClickListener3(ProductManagerActivity productManagerActivity, Dialog dialog) {
        this.activity = productManagerActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

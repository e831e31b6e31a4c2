package com.velrania.hotshops.activity;

import android.content.DialogInterface;

/**
 * The dialog button loads the classes, and with them the products, again.
 */
class ReloadClickListener implements DialogInterface.OnClickListener {
    final ProductManagerActivity activity;

    ReloadClickListener(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.loadClasses();
    }
}

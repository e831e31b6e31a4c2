package com.velrania.hotshops.activity;

import android.content.DialogInterface;

/**
 * The dialog button reloads all data by restarting initData.
 */
class ReloadClickListener implements DialogInterface.OnClickListener {
    final ProductManagerActivity activity;

    ReloadClickListener(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.initData();
    }
}

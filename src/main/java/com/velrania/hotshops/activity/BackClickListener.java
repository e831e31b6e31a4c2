/*
 * Calls finish on the VipManagerActivity it holds whenever the bound view is clicked, closing that
 * screen.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final VipManagerActivity activity;

    BackClickListener(VipManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

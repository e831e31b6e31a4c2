/*
 * Runs the activity's openImportContacts action from a popup entry, then dismisses that popup so
 * it does not stay over the screen.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupActionListener implements View.OnClickListener{

    final VipManagerActivity activity;
    private final PopupWindow window;

    PopupActionListener(VipManagerActivity activity,PopupWindow window){
        this.activity = activity;
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        activity.openImportContacts();
        window.dismiss();
    }
}

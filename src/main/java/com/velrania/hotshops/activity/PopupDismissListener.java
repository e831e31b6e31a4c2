/*
 * Opens the add-member dialog through activity.showAddDialog, then dismisses the popup window this
 * listener was created with, so the dialog takes the menu's place.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener{

    final VipManagerActivity activity;
    private final PopupWindow window;

    PopupDismissListener(VipManagerActivity activity,PopupWindow window){
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // 弹出添加会员面板
        activity.showAddDialog();
        window.dismiss();
    }
}

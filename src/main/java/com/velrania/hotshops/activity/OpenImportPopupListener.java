/*
 * Starts VipImportActivity from the member popup menu, then dismisses the popup. The intent is
 * built from the application context but started through the activity, so the new screen opens in
 * the activity's task.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class OpenImportPopupListener implements View.OnClickListener{

    final VipManagerActivity activity;
    private final PopupWindow window;

    OpenImportPopupListener(VipManagerActivity activity,PopupWindow window){
        this.activity = activity;
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        // 跳转到会员导入界面
        Intent intent = new Intent(activity.getApplicationContext(), VipImportActivity.class);
        activity.startActivity(intent);
        window.dismiss();
    }
}

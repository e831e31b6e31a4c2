/*
 * Confirm-button listener that calls the activity's installApk first and dismisses the dialog it
 * was built with only after that call returns.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class SettingConfirmListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettingActivity settingActivity;

    SettingConfirmListener(SettingActivity activity, Dialog dialog) {
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        settingActivity.installApk();
        dialog.dismiss();
    }
}

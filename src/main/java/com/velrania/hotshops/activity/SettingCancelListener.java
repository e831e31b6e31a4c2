/*
 * Click listener whose only action is dismissing the dialog passed to its constructor.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class SettingCancelListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettingActivity settingActivity;

    SettingCancelListener(SettingActivity activity, Dialog dialog) {
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

/*
 * Click listener whose only action is dismissing the dialog handed to its constructor, leaving the
 * activity untouched.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class SettingDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettingActivity settingActivity;

    SettingDismissListener(SettingActivity activity, Dialog dialog) {
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

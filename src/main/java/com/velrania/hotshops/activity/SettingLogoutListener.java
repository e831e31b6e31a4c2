/*
 * Logout handler: it dismisses the dialog, deletes all stored push messages, clears the activity's
 * preferences, shows a toast, broadcasts a finish intent, then opens LoginActivity and finishes
 * the settings screen.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.util.ToastUtil;

class SettingLogoutListener implements View.OnClickListener {

    private final Dialog dialog;
    final SettingActivity settingActivity;

    SettingLogoutListener(SettingActivity activity, Dialog dialog) {
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        settingActivity.pushMsgDao.deleteAllMessages();

        // commit writes synchronously, so the cleared preferences are stored before the login
        // screen starts.
        settingActivity.preferences.edit().clear().commit();
        ToastUtil.showShort(settingActivity.getApplicationContext(), "注销成功");
        settingActivity.getApplicationContext().sendBroadcast(new Intent("finish"));
        Intent intent = new Intent();
        intent.setClass(settingActivity, LoginActivity.class);
        settingActivity.startActivity(intent);
        settingActivity.finish();
    }

}

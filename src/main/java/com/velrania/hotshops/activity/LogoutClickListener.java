/*
 * Logs the user out: it clears stored messages and cached data, opens LoginActivity, then
 * dismisses the confirm dialog and finishes EmployeeActivity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final EmployeeActivity activity;
    private final Dialog finalAlertDialog;

    LogoutClickListener(EmployeeActivity activity, Dialog finalAlertDialog) {
        this.activity = activity;
        this.finalAlertDialog = finalAlertDialog;
    }

    @Override
    public void onClick(View v) {
        activity.msgDao.deleteAllMessages();
        activity.clearCache();
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        // The dialog is dismissed before finish() so it does not outlive the activity's window.
        finalAlertDialog.dismiss();
        activity.finish();
    }
}

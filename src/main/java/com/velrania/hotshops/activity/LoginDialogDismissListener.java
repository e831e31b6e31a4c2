/*
 * Click listener that just dismisses the dialog passed in at construction on every click; the
 * LoginActivity field is kept but unused.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class LoginDialogDismissListener implements View.OnClickListener {
    final LoginActivity activity;
    private final Dialog dialog;

    LoginDialogDismissListener(LoginActivity loginActivity, Dialog dialog) {
        this.activity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Click listener that opens PwdFindActivity; the intent is built from the application context, but
 * the start call goes through the LoginActivity itself.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PwdFindActivity.class));
    }
}

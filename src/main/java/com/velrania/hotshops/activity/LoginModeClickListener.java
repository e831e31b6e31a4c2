/*
 * Click listener that calls the LoginActivity's requestCode with the fixed argument 1 on every
 * click.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class LoginModeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginModeClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestCode(1);
    }
}

/*
 * Click listener on the login screen that opens PwdFindActivity with an explicit intent built from
 * the application context and started by LoginActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

class OpenPwdFindListener implements View.OnClickListener {
	private final LoginActivity activity;

	OpenPwdFindListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity.getApplicationContext(), PwdFindActivity.class);
		this.activity.startActivity(intent);
	}
}

/*
 * Click listener that asks LoginActivity for a code by calling requestCode with an argument of 0.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	private final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestCode(0);
	}
}

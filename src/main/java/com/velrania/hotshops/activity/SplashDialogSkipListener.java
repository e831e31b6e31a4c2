/*
 * Button handler that dismisses the dialog it was built with and then lets SplashActivity continue
 * through enterNextPage.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SplashDialogSkipListener implements OnClickListener {
	final SplashActivity activity;
	private final Dialog dialog;
	
	SplashDialogSkipListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.enterNextPage();
	}

}

/*
 * Button handler in SplashActivity's dialog that calls installApk and then dismisses that dialog,
 * without moving on to the next page.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SplashDialogCancelListener implements OnClickListener {
	final SplashActivity activity;
	private final Dialog dialog;
	
	SplashDialogCancelListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		//安装
		activity.installApk();
		dialog.dismiss();
		
	}

}

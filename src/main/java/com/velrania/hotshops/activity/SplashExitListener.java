/*
 * Dialog button listener that ignores which button was pressed and always moves SplashActivity on
 * through enterNextPage.
 */
package com.velrania.hotshops.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SplashExitListener implements OnClickListener {
	final SplashActivity activity;
	
	SplashExitListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.enterNextPage();
	}

}

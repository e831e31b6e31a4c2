/*
 * Runnable that opens GuideActivity and finishes SplashActivity, so pressing back does not return
 * to the splash screen.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

class SplashGuideRunnable implements Runnable {
	final SplashActivity activity;
	
	SplashGuideRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		//设定好后跳转到新界面
		Intent intent = new Intent(activity.getApplicationContext(),GuideActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

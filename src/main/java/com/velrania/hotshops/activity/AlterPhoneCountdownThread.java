/*
 * Background countdown for AlterPhoneCompleteActivity: each second it posts the remaining seconds
 * to the UI thread, and after sixty ticks it posts ResendLabelRunnable2 once.
 */
package com.velrania.hotshops.activity;

class AlterPhoneCountdownThread extends Thread {
	final AlterPhoneCompleteActivity activity;
	
	AlterPhoneCountdownThread(AlterPhoneCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int timer = 60;
		while (timer > 0) {
			String timeStr = timer + "s";
			try {
				activity.runOnUiThread(new TextUpdateRunnable(this, timeStr));
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The counter drops even when the sleep is interrupted, so the loop still ends after
			// 60 passes.
			timer--;
		}
		
		activity.runOnUiThread(new ResendLabelRunnable2(this));
	}

	
}

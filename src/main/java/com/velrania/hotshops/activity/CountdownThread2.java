/*
 * Counts 60 seconds down off the UI thread for LoginActivity, posting labels such as "60s" and
 * "59s" one second apart, then posts a reset task.
 */
package com.velrania.hotshops.activity;

class CountdownThread2 extends Thread {
	final LoginActivity activity;

	CountdownThread2(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Count down 60 seconds on the UI, then restore the button text
		for (int i = 60; i > 0; i--) {
			String times = new StringBuilder().append(i).append("s").toString();
			try {
				this.activity.runOnUiThread(new SetCodeTextTask(this, times));
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		this.activity.runOnUiThread(new ResetCodeTextTask(this));
	}
}

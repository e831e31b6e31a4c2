/*
 * Pauses the calling thread for two seconds, so it must not run on the UI thread. The UI work is
 * handed back through UserWhiteListActivity's handler6.
 */
package com.velrania.hotshops.activity;

/**
 * Waits while the slide-down hint shows, then asks the handler (message 1) to slide it back.
 */
class WhiteListBackgroundTask implements Runnable {
	final UserWhiteListActivity activity;

	WhiteListBackgroundTask(UserWhiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			// An interrupt only cuts the wait short; the message is still sent.
			e.printStackTrace();
		}
		activity.handler6.sendEmptyMessage(1);
	}
}

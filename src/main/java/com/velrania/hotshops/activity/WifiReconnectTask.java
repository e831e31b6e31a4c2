/*
 * Runnable holding a WifiConnReceiver; when run, it calls submitData on the receiver's activity.
 */
package com.velrania.hotshops.activity;

class WifiReconnectTask implements Runnable {
	private final ImproveDataManualAddActivity.WifiConnReceiver receiver;

	WifiReconnectTask(ImproveDataManualAddActivity.WifiConnReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		this.receiver.activity.submitData();
	}
}

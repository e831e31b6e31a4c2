/*
 * Background countdown for AlterPhoneActivity: once a second for 60 ticks it posts a label such as
 * "60s", "59s" … "1s" to the UI thread, then posts the resend label.
 */
package com.velrania.hotshops.activity;

class CountdownThread3 extends Thread {

	final AlterPhoneActivity owner;

	CountdownThread3(AlterPhoneActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (int i = 60; i > 0; i--) {
			String num = i + "s";
			try {
				owner.runOnUiThread(new SetTextRunnable(this, num));
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		owner.runOnUiThread(new ResendLabelRunnable(this));
	}
}

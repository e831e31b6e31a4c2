/*
 * Runnable that clears LoginActivity's codeSending flag, the same flag LoginCallback clears when
 * there is no network.
 */
package com.velrania.hotshops.activity;

class ResetLoginFlagTask implements Runnable {
	private final LoginActivity activity;

	ResetLoginFlagTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.codeSending = false;
	}
}

/*
 * Clears PwdFindActivity's sending flag when run, the same flag the code-request callback clears
 * on failure.
 */
package com.velrania.hotshops.activity;

class ResetFlagRunnable implements Runnable {
    final PwdFindActivity activity;

    ResetFlagRunnable(PwdFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sending = false;
    }
}

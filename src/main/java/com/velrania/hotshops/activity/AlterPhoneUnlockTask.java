/*
 * Runnable that sets the AlterPhoneActivity's sending flag back to false each time it runs.
 */
package com.velrania.hotshops.activity;

class AlterPhoneUnlockTask implements Runnable {
    final AlterPhoneActivity activity;

    AlterPhoneUnlockTask(AlterPhoneActivity alterPhoneActivity) {
        this.activity = alterPhoneActivity;
    }

    @Override
    public void run() {
        this.activity.sending = false;
    }
}

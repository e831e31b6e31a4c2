/*
 * Runnable that sets the LoginActivity's exitPending flag back to false whenever it runs.
 */
package com.velrania.hotshops.activity;

class LoginUnlockTask implements Runnable {
    final LoginActivity activity;

    LoginUnlockTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}

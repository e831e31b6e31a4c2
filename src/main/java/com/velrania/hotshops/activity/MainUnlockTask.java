/*
 * Runnable that resets the MainActivity's exitPending flag to false each time it is run.
 */
package com.velrania.hotshops.activity;

class MainUnlockTask implements Runnable {
    final MainActivity activity;

    MainUnlockTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}

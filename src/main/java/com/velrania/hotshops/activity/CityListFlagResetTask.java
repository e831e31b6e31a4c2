/*
 * Runnable that sets CityListActivity's exitPending flag back to false when it runs.
 */
package com.velrania.hotshops.activity;

class CityListFlagResetTask implements Runnable {
    final CityListActivity activity;

    CityListFlagResetTask(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}

/*
 * Runnable that sets CityActivity's backPressed flag to false when it runs.
 */
package com.velrania.hotshops.activity;

class CityRefreshResetTask implements Runnable {

    final CityActivity activity;

    CityRefreshResetTask(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }

}

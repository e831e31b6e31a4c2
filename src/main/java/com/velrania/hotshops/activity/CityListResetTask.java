/*
 * Runnable that sets CityListActivity's backCount to 0 when it runs.
 */
package com.velrania.hotshops.activity;

class CityListResetTask implements Runnable {

    final CityListActivity activity;

    CityListResetTask(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backCount = 0;
    }

}

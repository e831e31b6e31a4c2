/*
 * Runnable posted by CityExitClickListener. It reaches the activity through that listener and sets
 * backCount back to 0, closing the double-click window.
 */
package com.velrania.hotshops.activity;

class CityExitResetTask implements Runnable {

    final com.velrania.hotshops.activity.CityExitClickListener listener;

    CityExitResetTask(com.velrania.hotshops.activity.CityExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.backCount = 0;
    }

}

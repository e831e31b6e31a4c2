/*
 * Tells PushInformationActivity's pull-to-refresh list that the refresh is done, ending its
 * loading indicator.
 */
package com.velrania.hotshops.activity;

class StopRefreshRunnable implements Runnable {
    final PushInformationActivity activity;

    StopRefreshRunnable(PushInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
    }
}

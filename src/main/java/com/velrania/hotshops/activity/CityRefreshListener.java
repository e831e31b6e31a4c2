package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the city screen; it acts only when o() on the list returns true.
 */
class CityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CityActivity activity;

    CityRefreshListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.cityListView.o()) {
            activity.registerFinishReceiver();
        }
    }
}

package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the city list; it reloads only when o() on the list returns true.
 */
class CityListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CityListActivity activity;

    CityListRefreshListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.cityPullListView.o()) {
            activity.requestCityList();
        }
    }

}

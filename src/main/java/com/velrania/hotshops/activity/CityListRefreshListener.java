package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the city list; it reloads only on a pull from the top.
 */
class CityListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CityListActivity activity;

    CityListRefreshListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.cityPullListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.requestCityList();
        }
    }

}

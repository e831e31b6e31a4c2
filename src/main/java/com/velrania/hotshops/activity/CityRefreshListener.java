package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the city screen; it acts only on a pull from the top.
 */
class CityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CityActivity activity;

    CityRefreshListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.cityListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.loadCityList();
        }
    }
}

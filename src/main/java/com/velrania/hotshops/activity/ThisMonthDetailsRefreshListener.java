/*
 * Lets a pull gesture reload the month-detail list without the activity's loading dialog.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * ThisMonthDetailsActivity 中 PullToRefreshListView 的刷新监听器
 */
class ThisMonthDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ThisMonthDetailsActivity activity;

    ThisMonthDetailsRefreshListener(ThisMonthDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        //不显示dialog
        activity.showLoading = false;
        activity.loadDetails();
    }
}

package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull refresh starts over instead of appending.
 */
class AllDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AllDetailsActivity activity;

    AllDetailsRefreshListener(AllDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Must be cleared before the request so its reply replaces the list.
        activity.isLoadMore = false;
        activity.registerFinishReceiver();
    }
}

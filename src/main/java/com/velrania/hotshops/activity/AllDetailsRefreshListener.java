package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull refresh reloads the list without the loading dialog.
 */
class AllDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AllDetailsActivity activity;

    AllDetailsRefreshListener(AllDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // No loading dialog for a pull refresh.
        activity.showProgress = false;
        activity.loadAllDetails();
    }
}

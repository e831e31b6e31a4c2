/*
 * Drives paging for the client details list. Pulling down resets activity.page to 1 and pulling up
 * adds one, and both then call requestClientDetails, which reads that page.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClientDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CloudStoreClientManageDetailsActivity activity;
    ClientDetailsRefreshListener(CloudStoreClientManageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.requestClientDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page += 1;
        activity.requestClientDetails();
    }
}

/*
 * Sets CloudStoreClientManageActivity.page before each list request. Pull-down resets it to 1 so
 * ClientListCallback replaces the list, and pull-up adds one so the next page is appended.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClientListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CloudStoreClientManageActivity activity;
    ClientListRefreshListener(CloudStoreClientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.requestClientList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page += 1;
        activity.requestClientList();
    }
}

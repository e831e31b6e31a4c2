package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener that sets the page before reloading.
 */
class PushInformationRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PushInformationActivity activity;

    PushInformationRefreshListener(PushInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            // A pull from the top resets paging to the first page; one from the bottom advances to the next page.
            activity.page = 1;
        } else if (activity.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.page++;
        }
        // Runs whichever direction was pulled, even if neither branch matched.
        activity.loadMessages();
    }
}

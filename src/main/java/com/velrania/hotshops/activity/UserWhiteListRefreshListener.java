/*
 * Pages the whitelist by pull direction. A pull from the top resets to page 1, and a pull from the
 * bottom moves to the next page. Both then load the list.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * UserWhiteListActivity 中 PullToRefreshListView 刷新监听器
 */
class UserWhiteListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserWhiteListActivity activity;

    UserWhiteListRefreshListener(UserWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the top resets paging to 1 and runs the slide animation and background task
        // first.
        if (activity.whiteListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.page = 1;
            activity.startSlideDownAnim();
            activity.runInBackground();
        } else if (activity.whiteListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            // A pull from the bottom moves to the next page. For example, page 3 becomes 4, and a
            // later top pull sets it back to 1.
            activity.page++;
        }
        // Runs for either direction, after page has been set.
        activity.loadWhiteList();
    }
}

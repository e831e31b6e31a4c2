package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top resets to page 1 and one from the bottom moves to the next page; both then call
 * loadWhiteList.
 */
class WhiteListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final NeedAddWhiteListActivity activity;
	
	WhiteListRefreshListener(NeedAddWhiteListActivity act){
		activity = act;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.pageNumber = 1;
            activity.startSlideDownAnimation();
            activity.startWorkerThread();
        } else if (activity.refreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
        	activity.pageNumber++;
        }
        activity.loadWhiteList();
	}
}

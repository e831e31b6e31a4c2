package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The o() branch resets to page 1 and the p() branch moves to the next page; both then call
 * loadWhiteList.
 */
class WhiteListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final NeedAddWhiteListActivity activity;
	
	WhiteListRefreshListener(NeedAddWhiteListActivity act){
		activity = act;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.refreshListView.o()) {
            activity.pageNumber = 1;
            activity.registerFinishReceiver();
            activity.startWorkerThread();
        } else if (activity.refreshListView.p()) {
        	activity.pageNumber++;
        }
        activity.loadWhiteList();
	}
}

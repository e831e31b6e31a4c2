/*
 * Pull-to-refresh listener for ImproveDataActivity's shop list; each pull calls loadNearbyShops,
 * and the spinner is ended elsewhere with lv.onRefreshComplete.
 */
package com.velrania.hotshops.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import android.widget.ListView;

class ImproveDataRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ImproveDataActivity activity;

	ImproveDataRefreshListener(ImproveDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.loadNearbyShops();
	}
}

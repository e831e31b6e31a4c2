/*
 * Pages through messages on scroll: when the list settles on its last row, the shared messagePage
 * is raised and the next page is appended.
 */
package com.velrania.hotshops.activity;

import android.widget.AbsListView;

/**
 * Loads the next message page when the list comes to rest on its last row.
 */
class MessageScrollListener implements AbsListView.OnScrollListener {
	final VipActivity activity;

	MessageScrollListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This fires only at rest and only when rows exist. For example, 20 rows with position 19
		// visible last loads the next page, while an empty list never does.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.messagePage++;
			activity.loadMessages(activity.messagePage, true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

/*
 * Pagination trigger for VipActivity's coupon list, driven by scroll state changes rather than
 * per-frame scroll events.
 */
package com.velrania.hotshops.activity;

import android.widget.AbsListView;

/**
 * Loads the next coupon page when the list comes to rest on its last row.
 */
class CouponScrollListener implements AbsListView.OnScrollListener {
	final VipActivity activity;

	CouponScrollListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count check excludes an empty list, where count - 1 is -1; e.g. with 20 rows coming
		// to rest on row 19, couponPage goes from 1 to 2 and that page is appended.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.couponPage++;
			activity.loadCoupons(activity.tabIndex, activity.couponPage, true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

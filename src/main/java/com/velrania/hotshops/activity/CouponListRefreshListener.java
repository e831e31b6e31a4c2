/*
 * Uses one OnRefreshListener for both directions and tells them apart by the list's current mode.
 * A pull from the start resets page to 1, a pull from the end adds one, and either way
 * loadCouponList fetches that page.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponActivity activity;
    CouponListRefreshListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.couponListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            activity.page = 1;
        } else if (activity.couponListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            activity.page += 1;
        }
        activity.loadCouponList();
    }
}

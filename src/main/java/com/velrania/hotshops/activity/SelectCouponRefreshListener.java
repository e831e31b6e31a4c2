/*
 * Pull-to-refresh listener for the coupon list that sets the page number from the pull direction
 * and then reloads.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SelectCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SelectCouponActivity selectCouponActivity;

    SelectCouponRefreshListener(SelectCouponActivity activity) {
        this.selectCouponActivity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling from the start resets to page 1, and pulling from the end advances it, e.g. page
        // 2 becomes 3; any other mode leaves page unchanged.
        if (selectCouponActivity.couponListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            selectCouponActivity.page = 1;
        } else if (selectCouponActivity.couponListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            selectCouponActivity.page = selectCouponActivity.page + 1;
        }
        // Runs on either pull.
        selectCouponActivity.loadCouponList();
    }

}

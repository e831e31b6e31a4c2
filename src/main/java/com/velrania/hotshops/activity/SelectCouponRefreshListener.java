package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull from the top reloads page 1. A pull from the bottom asks for the next page.
 */
class SelectCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SelectCouponActivity selectCouponActivity;

    SelectCouponRefreshListener(SelectCouponActivity activity) {
        this.selectCouponActivity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (selectCouponActivity.couponListView.o()) {
            selectCouponActivity.page = 1;
        } else if (selectCouponActivity.couponListView.p()) {
            selectCouponActivity.page = selectCouponActivity.page + 1;
        }
        // Runs on either pull, including when neither o() nor p() is true, and then the page stays
        // as it was.
        selectCouponActivity.loadCouponList();
    }

}

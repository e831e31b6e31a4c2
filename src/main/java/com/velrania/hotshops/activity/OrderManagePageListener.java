/*
 * Keeps the tab bar in step with swipes on the order pager. It also records the scroll state that
 * the tab listener reads.
 */
package com.velrania.hotshops.activity;

import android.support.v4.view.ViewPager;

class OrderManagePageListener implements ViewPager.OnPageChangeListener {
    final OrderManageActivity activity;

    OrderManagePageListener(OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // tabIds must have one id per page, or an out-of-range position throws.
        activity.tabGroup.check(activity.tabIds[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The scroll state, not a page index, is stored here; the tab listener acts only when it
        // is 0 (idle).
        activity.currentPage = state;
    }
}

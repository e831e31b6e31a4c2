/*
 * Mirrors pager changes into ShopGoodsManagerActivity. Selecting a page checks the tab with the
 * same index in tabIds, and each scroll-state change is stored in the activity's scrollState.
 */
package com.velrania.hotshops.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab group in step with the swiped page and records the pager's scroll state.
 */
class ShopGoodsManagerPageListener implements ViewPager.OnPageChangeListener {
    final ShopGoodsManagerActivity activity;

    ShopGoodsManagerPageListener(ShopGoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position runs from 0 to 2 here, matching the three ids in tabIds.
        activity.tabGroup.check(activity.tabIds[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.scrollState = state;
    }
}

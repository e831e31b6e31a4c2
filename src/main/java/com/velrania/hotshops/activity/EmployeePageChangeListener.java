/*
 * Tracks which share page the pager shows by copying the selected position into
 * EmployeeActivity.currentShare. Scroll events are ignored, so the value changes only when a page
 * becomes selected.
 */
package com.velrania.hotshops.activity;

import android.support.v4.view.ViewPager;

class EmployeePageChangeListener implements ViewPager.OnPageChangeListener {
    final EmployeeActivity activity;

    EmployeePageChangeListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentShare = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }
}

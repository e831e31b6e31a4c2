package com.velrania.hotshops.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the activity's current page index for sharing.
 */
class EmployeePageChangeListener implements ViewPager.OnPageChangeListener {
    final EmployeeActivity activity;

    EmployeePageChangeListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    /**
     * a(int) and b(int) stand in for the listener's page methods; only a stores the position.
     */
    @Override
    public void a(int position) {
        activity.currentShare = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int value) {
    }
}

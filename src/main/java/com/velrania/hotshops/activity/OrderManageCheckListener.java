/*
 * Links the order-status tabs to the pager. Checking a tab turns to its page, but only while the
 * pager is not scrolling.
 */
package com.velrania.hotshops.activity;

import android.widget.RadioGroup;

import com.velrania.hotshops.R;

class OrderManageCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OrderManageActivity activity;

    OrderManageCheckListener(OrderManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 联动修改
        if (activity.currentPage == 0) {
            // The tabs map to pages 0 through 3. rb_order_manage_4 goes to page 2 and
            // rb_order_manage_5 to page 3, and any other id does nothing.
            switch (checkedId) {
                case R.id.rb_order_manage_1:
                    activity.viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_order_manage_2:
                    activity.viewPager.setCurrentItem(1);
                    break;
                case R.id.rb_order_manage_4:
                    activity.viewPager.setCurrentItem(2);
                    break;
                case R.id.rb_order_manage_5:
                    activity.viewPager.setCurrentItem(3);
                    break;
            }
        }
    }
}

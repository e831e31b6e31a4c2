/*
 * Reloads VipActivity's coupons when the status tab changes. Paging restarts from page 1 each
 * time.
 */
package com.velrania.hotshops.activity;

import android.widget.RadioGroup;

/**
 * The tabs are the coupon statuses in order (0 待发布, 1 已发布, 2 已过期); a tab loads its first page.
 */
class VipTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final VipActivity activity;

	VipTabCheckListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The status comes from the button's position, not its id. Checking the third button gives
		// tabIndex 2 and loads page 1 of that status.
		activity.tabIndex = group.indexOfChild(group.findViewById(checkedId));
		activity.couponPage = 1;
		activity.loadCoupons(activity.tabIndex, activity.couponPage, false);
	}
}

/*
 * Toggles which of two ValidateResultActivity panels is visible whenever the result screen's radio
 * group changes.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Switches the result screen between the coupon details (first tab) and the customer's info.
 */
class ValidateResultCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ValidateResultActivity activity;

	ValidateResultCheckListener(ValidateResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons are told apart by position, not id. Index 0 shows the coupon panel. Any other
		// index shows the customer panel, including -1 when a cleared check (id -1) finds no
		// child.
		if (group.indexOfChild(group.findViewById(checkedId)) == 0) {
			activity.couponLayout.setVisibility(View.VISIBLE);
			activity.fansInfoLayout.setVisibility(View.GONE);
		} else {
			activity.couponLayout.setVisibility(View.GONE);
			activity.fansInfoLayout.setVisibility(View.VISIBLE);
		}
	}
}

/*
 * Shows the custom date-range row of CouponMakeActivity while the select-date radio is checked,
 * and hides it for the one-year option.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velrania.hotshops.R;

/**
 * 过期日期单选按钮
 */
class CouponMakeRadioListener implements RadioGroup.OnCheckedChangeListener {

	private final LinearLayout dateLayout;
	final CouponMakeActivity couponMakeActivity;

	CouponMakeRadioListener(CouponMakeActivity couponMakeActivity,
			LinearLayout dateLayout) {
		this.couponMakeActivity = couponMakeActivity;
		this.dateLayout = dateLayout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves the row's visibility as it was.
		switch (checkedId) {
		case R.id.rg_coupon_make_edit_oneyear:
			dateLayout.setVisibility(View.GONE);
			break;
		case R.id.rg_coupon_make_edit_selectdate:
			dateLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

}

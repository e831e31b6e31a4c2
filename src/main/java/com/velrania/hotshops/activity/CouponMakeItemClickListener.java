/*
 * Copies the tapped entry from CouponMakeActivity's descriptions list into its explanation input.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

/** 选择说明 */
class CouponMakeItemClickListener implements AdapterView.OnItemClickListener {

	final CouponMakeActivity couponMakeActivity;
	
	CouponMakeItemClickListener(CouponMakeActivity couponMakeActivity) {
		this.couponMakeActivity = couponMakeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes descriptions directly, so the list must have no header rows ahead
		// of the entries.
		String descrip = couponMakeActivity.descriptions.get(position).toString();
		couponMakeActivity.explainEdit.setText(descrip);
	}
}

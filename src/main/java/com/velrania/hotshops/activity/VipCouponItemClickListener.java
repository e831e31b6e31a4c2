/*
 * Handles taps on VipActivity's coupon list. Depending on the activity's release state, it either
 * shows the rest dialog or opens ReleaseCoupon for the tapped coupon.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a coupon opens it for editing, or, while releasing sleeps, shows the release dates.
 */
class VipCouponItemClickListener implements AdapterView.OnItemClickListener {
	final VipActivity activity;

	VipCouponItemClickListener(VipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A releaseStatus of 0 blocks editing; any other value opens the editor.
		if (activity.releaseStatus == 0) {
			activity.showRestDialog();
		} else {
			Intent intent = new Intent(activity, ReleaseCoupon.class);
			// position indexes activity.coupons directly, so that list must match the adapter's
			// rows in order. The Coupon travels as a Serializable extra.
			intent.putExtra("coupon", activity.coupons.get(position));
			activity.startActivity(intent);
		}
	}
}

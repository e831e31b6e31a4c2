/*
 * Maps taps on OtherGridviewActivity's grid to screens by position: 0 opens CouponActivity, 1
 * MallPromotionActivity, 2 ApplicationsSmartphoneboxActivity, 3 PrivilegedSetupActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OtherGridItemClickListener implements AdapterView.OnItemClickListener {

	final OtherGridviewActivity owner;

	OtherGridItemClickListener(OtherGridviewActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		switch (position) {
		case 0:
			// Intents are built on the application context but started from the activity itself,
			// so no new-task flag is needed.
			intent = new Intent(owner.getApplicationContext(), CouponActivity.class);
			break;

		case 1:
			intent = new Intent(owner.getApplicationContext(), MallPromotionActivity.class);
			break;

		case 2:
			intent = new Intent(owner.getApplicationContext(), ApplicationsSmartphoneboxActivity.class);
			break;

		case 3:
			intent = new Intent(owner.getApplicationContext(), PrivilegedSetupActivity.class);
			break;

		}
		// Positions beyond 3 leave intent null, and the tap does nothing.
		if (intent != null) {
			owner.startActivity(intent);
		}
	}
}

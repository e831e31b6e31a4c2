/*
 * Keeps PrivilegedSetupActivity's discount field in step with the discount picker, storing each
 * new value as a string and logging it under the activity's tag.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.view.PickerView2;

class DiscountPickerListener implements PickerView2.OnValueChangeListener {

	final PrivilegedSetupActivity owner;

	DiscountPickerListener(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onDiscountChanged(String discount) {
		owner.discount = discount;
		LogUtil.debug(owner.TAG, "discount=" + discount);
	}
}

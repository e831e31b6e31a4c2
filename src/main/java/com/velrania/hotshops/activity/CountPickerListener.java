/*
 * Keeps PrivilegedSetupActivity's count field in step with the count picker, storing each new
 * value as a string and logging it under the activity's tag.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.view.PickerView1;

class CountPickerListener implements PickerView1.OnValueChangeListener {

	final PrivilegedSetupActivity owner;

	CountPickerListener(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCountChanged(String count) {
		owner.count = count;
		LogUtil.debug(owner.TAG, "count=" + count);
	}

}

/*
 * Cancel handler for the add-rule dialog: it only dismisses the dialog, so the picked count and
 * discount are not saved.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

	final PrivilegedSetupActivity owner;

	DismissClickListener2(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addRuleDialog.dismiss();
	}
}

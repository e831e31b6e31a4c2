/*
 * On confirm, hides the setup activity's scroll view, saves the rule, then dismisses the add-rule
 * dialog, in that order.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class ConfirmHideClickListener implements View.OnClickListener {

	final PrivilegedSetupActivity owner;

	ConfirmHideClickListener(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.scrollView.setVisibility(View.GONE);
		owner.saveRule();
		owner.addRuleDialog.dismiss();
	}
}

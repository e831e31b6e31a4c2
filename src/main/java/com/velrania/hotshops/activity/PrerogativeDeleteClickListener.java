/*
 * Click handler for the delete popup shown on a long-pressed rule: it closes the popup, then asks
 * PrivilegedSetupActivity, reached through the long-click listener's owner, to delete that rule.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.velrania.hotshops.bean.UserPrerogative;

class PrerogativeDeleteClickListener implements View.OnClickListener {

	final PrerogativeLongClickListener owner;
	private final PopupWindow window;
	private final UserPrerogative prerogative;

	PrerogativeDeleteClickListener(PrerogativeLongClickListener owner, PopupWindow window, UserPrerogative prerogative) {
		this.owner = owner;
		this.window = window;
		this.prerogative = prerogative;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		owner.owner.deletePrivilege(prerogative);
	}
}

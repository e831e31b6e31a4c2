/*
 * Click handler that closes the dialog given at construction, leaving ProductAddActivity's state
 * unchanged.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener4 implements View.OnClickListener {

	private final Dialog dialog;
	final ProductAddActivity owner;

	DialogDismissClickListener4(ProductAddActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

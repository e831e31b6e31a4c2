/*
 * Dialog button that calls ProductAddActivity.takePhoto and then closes the dialog it was built
 * with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ProductAddSecondClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final ProductAddActivity owner;

	ProductAddSecondClickListener(ProductAddActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.takePhoto();
		dialog.dismiss();
	}
}

/*
 * Dialog button that calls ProductAddActivity.pickFromAlbum and then closes the dialog it was
 * built with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class ProductAddConfirmClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final ProductAddActivity owner;

	ProductAddConfirmClickListener(ProductAddActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.pickFromAlbum();
		dialog.dismiss();
	}
}

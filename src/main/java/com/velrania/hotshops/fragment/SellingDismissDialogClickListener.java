/*
 * Click handler that dismisses the dialog given to it by the selling goods fragment and does
 * nothing else.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.view.View;

class SellingDismissDialogClickListener implements View.OnClickListener {
	
	final GoodsManagerSellingFragment fragment;
	private final Dialog dialog;

	SellingDismissDialogClickListener(
			GoodsManagerSellingFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}

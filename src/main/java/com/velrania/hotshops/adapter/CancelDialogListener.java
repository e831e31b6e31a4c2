/*
 * Cancel handler of the delete confirmation dialog: it only dismisses the dialog, so no request is
 * sent and the order stays listed.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	
	final ClosedOrderAdapter adapter;
	private final Dialog dialog;
	
	CancelDialogListener(ClosedOrderAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}

/*
 * Click handler that dismisses the dialog passed to its constructor and does nothing else.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	
	@SuppressWarnings("unused")
	final GoodsManagerClassifyFragment fragment; 
	private final Dialog dialog;

	CancelDialogClickListener(GoodsManagerClassifyFragment fragment,
			Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}

/*
 * Click handler that only closes the given dialog, leaving MessagePromotionActivity's state
 * untouched.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MessagePromotionActivity activity;
	
	private final Dialog dialog;
	DismissClickListener(MessagePromotionActivity act,Dialog dialog){
		activity = act;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}

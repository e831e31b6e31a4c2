/*
 * Confirm handler for a MessagePromotionActivity dialog: it closes the dialog, then starts sending
 * the push message.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndSubmitListener implements View.OnClickListener {

	final MessagePromotionActivity activity;
	private final Dialog dialog;
	DismissAndSubmitListener(MessagePromotionActivity act,Dialog dialog){
		activity = act;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.sendPushMessage();
	}
	
}

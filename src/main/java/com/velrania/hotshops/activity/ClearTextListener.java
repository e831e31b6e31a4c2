package com.velrania.hotshops.activity;

import android.view.View;

/**
 * Clears dialogLinkEdit; the clicked view is not used.
 */
class ClearTextListener implements View.OnClickListener {

	final MessagePromotionActivity activity;
	
	ClearTextListener(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.dialogLinkEdit.setText("");
	}
}

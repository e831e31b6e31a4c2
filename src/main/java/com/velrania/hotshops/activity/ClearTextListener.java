package com.velrania.hotshops.activity;

import android.view.View;

/**
 * Clears netEditText; the clicked view is not used.
 */
class ClearTextListener implements View.OnClickListener {

	final MessagePromotionActivity activity;
	
	ClearTextListener(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.netEditText.setText("");
	}
}

/*
 * Click listener that dismisses the dialog first and then calls HomeActivity.subscribeApply with
 * type "100", so the dialog is gone before subscribeApply runs.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Applies for the income trial shown in home dialog type 100.
 */
class IncomeConsultListener implements View.OnClickListener {
	final HomeActivity activity;
	private final Dialog dialog;

	IncomeConsultListener(HomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.subscribeApply("100");
	}
}

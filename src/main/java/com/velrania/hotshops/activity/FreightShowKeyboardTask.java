/*
 * Timer task that asks the input method service to show the soft keyboard for freightEdit, taking
 * the service from the edit field's own context.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 延迟弹出键盘。
 *
 */
class FreightShowKeyboardTask extends TimerTask {
	final ShopManageFreightActivity activity;

	FreightShowKeyboardTask(ShopManageFreightActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.freightEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags of 0 request the keyboard with neither the implicit nor the forced option.
		inputManager.showSoftInput(activity.freightEdit, 0);
	}
}

/*
 * Copies the title input of CustomSetupActivity into its shopName field and preview label after
 * every edit. The other two watcher callbacks do nothing.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 标题输入框监听类
 */
class CustomSetupTitleWatcher implements TextWatcher {

	final CustomSetupActivity customSetupActivity;
	
	CustomSetupTitleWatcher(CustomSetupActivity customSetupActivity) {
		this.customSetupActivity = customSetupActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from nameEdit rather than from the Editable argument, so the watcher
		// only makes sense when attached to nameEdit.
		customSetupActivity.shopName = customSetupActivity.nameEdit.getText().toString();
		customSetupActivity.nameView.setText(customSetupActivity.shopName);
	}

}

/*
 * Copies the subtitle input of CustomSetupActivity into its title field and explanation label
 * after every edit. The other two watcher callbacks do nothing.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 副标题输入框监听类
 */
class CustomSetupUrlWatcher implements TextWatcher {

	final CustomSetupActivity customSetupActivity;
	
	CustomSetupUrlWatcher(CustomSetupActivity customSetupActivity) {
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
		// The text is read from subtitleEdit rather than from the Editable argument, so the
		// watcher only makes sense when attached to subtitleEdit.
		customSetupActivity.title = customSetupActivity.subtitleEdit.getText().toString();
		customSetupActivity.explainView.setText(customSetupActivity.title);
	}

}

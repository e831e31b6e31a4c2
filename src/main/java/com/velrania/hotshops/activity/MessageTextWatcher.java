package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.LogUtil;

/**
 * Shows how many characters remain, as maxLength minus the current length of messageEdit; the
 * Editable argument is not used.
 */
class MessageTextWatcher implements TextWatcher {

	final MessagePromotionActivity activity;
	
	MessageTextWatcher(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String etstring = activity.messageEdit.getText().toString();
		LogUtil.debug("MessagePromotionActivity", etstring);
		int len = etstring.length(); // 字数
		// Goes negative when the text is longer than maxLength, e.g. maxLength 70 and 75
		// characters shows "-5".
		activity.remainingCountView.setText(new StringBuilder(String.valueOf(activity.maxLength - len)).toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

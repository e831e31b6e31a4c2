/*
 * Limits a price typed into ProductAddActivity's price field to at most 7 digits before the point
 * and 2 after, removing the offending character and showing a toast.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velrania.hotshops.util.ToastUtil;

class PriceInputWatcher implements TextWatcher {

	final ProductAddActivity owner;

	PriceInputWatcher(ProductAddActivity owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The character just before the cursor, the one just typed, is the one removed below.
		int selectionStart = owner.priceInput.getSelectionStart();
		int selectionEnd = owner.priceInput.getSelectionEnd();
		try {
			if (!TextUtils.isEmpty(s)) {
				String valueContent = s.toString();
				if (valueContent.contains(".")) {
					// split drops trailing empty pieces, so "12." yields one part; content.length
					// is checked before the fraction is read.
					String[] content = valueContent.split("\\.");
					if (content[0].length() > 7) {
						ToastUtil.showShort(owner.getApplicationContext(), "小数点前面最多7位");
						s.delete(selectionStart - 1, selectionEnd);
						owner.priceInput.setTextKeepState(s);
					}
					if (content.length >= 2) {
						if (content[1].length() > 2) {
							ToastUtil.showShort(owner.getApplicationContext(), "小数后前面最多2位");
							s.delete(selectionStart - 1, selectionEnd);
							owner.priceInput.setTextKeepState(s);
						}
					}
				} else {
					if (valueContent.length() > 7) {
						ToastUtil.showShort(owner.getApplicationContext(), "最多7位");
						// Deletes from one before the cursor to the selection end; typing an
						// eighth digit into "1234567" leaves the cursor at 8, so delete(7, 8)
						// removes that digit.
						s.delete(selectionStart - 1, selectionEnd);
						owner.priceInput.setTextKeepState(s);
					}
				}
			}
		} catch (Exception e) {
			// A cursor at 0 makes delete start at -1; the exception lands here and the text stays
			// as typed.
			e.printStackTrace();
		}
	}
}

/*
 * Keeps the freight price field of ShopManageFreightActivity to at most 7 digits before a decimal
 * point and 2 after it. After each edit it reads the cursor range from freightEdit. When a limit
 * is exceeded, it shows a toast, deletes the character just before the cursor and writes the text
 * back with setTextKeepState so the cursor stays in place.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 价格输入格式
 *
 */
class FreightPriceTextWatcher implements TextWatcher {
	final ShopManageFreightActivity activity;

	FreightPriceTextWatcher(ShopManageFreightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable str) {
		int selectionStart = activity.freightEdit.getSelectionStart();
		int selectionEnd = activity.freightEdit.getSelectionEnd();
		try {
			if (!StringUtil.isEmpty(str)) {
				if (str.toString().contains(".")) {
					String s = str.toString();
					// split drops trailing empty parts, so "12." gives one part and "12.3" gives
					// two; the length check below depends on this.
					String[] ss = s.split("\\.");
					if (ss[0].length() > 7) {
						ToastUtil.showShort(activity
								.getApplicationContext(), "小数点前面最多7位");
						// Example: with the cursor at 8 right after a newly typed eighth integer
						// digit, delete(7, 8) removes that digit.
						str.delete(selectionStart - 1, selectionEnd);
						activity.freightEdit.setTextKeepState(str);
					}
					if (ss.length < 2) {
						return;
					}
					if (ss[1].length() > 2) {
						ToastUtil.showShort(activity
								.getApplicationContext(), "小数后面最多2位");
						str.delete(selectionStart - 1, selectionEnd);
						activity.freightEdit.setTextKeepState(str);
					}
				} else {
					if (str.length() > 7) {
						ToastUtil.showShort(activity
								.getApplicationContext(), "最多7位");
						str.delete(selectionStart - 1, selectionEnd);
						activity.freightEdit.setTextKeepState(str);
					}
				}
			}
		} catch (Exception e) {
			// An exception from the trim, for instance a start of -1 when the cursor is at 0, is
			// printed and the text stays as typed.
			e.printStackTrace();
		}
	}

}

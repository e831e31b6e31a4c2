/*
 * Watches the price field of one specification row. Every edit marks the activity modified and
 * keeps at most 7 digits before a decimal point and 2 after. The resulting text is written into
 * specifications at the row's position through setMoney. A rejected character is always the one
 * just before the cursor: it is deleted, a toast names the limit, and setTextKeepState puts the
 * text back into priceEdit.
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
class MoneyTextWatcher implements TextWatcher {
	/**
	 * Row index into specifications, fixed when the watcher is created.
	 */
	private final int position;
	private final ShopGoodsManagerAddGoodsActivity.SpecificationAdapter.SpecificationHolder holder;
	final ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter;

	MoneyTextWatcher(
			ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter,
			ShopGoodsManagerAddGoodsActivity.SpecificationAdapter.SpecificationHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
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
		adapter.activity.modified = true;
		int selectionStart = holder.priceEdit.getSelectionStart();
		int selectionEnd = holder.priceEdit.getSelectionEnd();
		try {
			if (!StringUtil.isEmpty(str)) {
				if (str.toString().contains(".")) {
					String s = str.toString();
					// Example: "123.456" splits into "123" and "456". The second part has 3
					// digits, so typing at the end removes the last character and leaves "123.45".
					String[] ss = s.split("\\.");
					if (ss[0].length() > 7) {
						ToastUtil.showShort(
								adapter.activity.getApplicationContext(),
								"小数点前面最多7位");
						str.delete(selectionStart - 1, selectionEnd);
						holder.priceEdit.setTextKeepState(str);
					}
					// Text ending in "." splits into one part, so the money is stored before the
					// return here.
					if (ss.length < 2) {
						adapter.activity.specifications.get(position).setMoney(str.toString());
						return;
					}
					if (ss[1].length() > 2) {
						ToastUtil.showShort(
								adapter.activity.getApplicationContext(),
								"小数后面最多2位");
						str.delete(selectionStart - 1, selectionEnd);
						holder.priceEdit.setTextKeepState(str);
					}
				} else {
					// Without a decimal point the whole text counts as the integer part, under the
					// same 7-digit limit.
					if (str.length() > 7) {
						ToastUtil.showShort(
								adapter.activity.getApplicationContext(),
								"最多7位");
						str.delete(selectionStart - 1, selectionEnd);
						holder.priceEdit.setTextKeepState(str);
					}
				}
			}
		} catch (Exception e) {
			// A failed trim is printed and skipped; the untrimmed text is then stored below.
			e.printStackTrace();
		}
		// This stores the text after any trim, so specifications holds the shortened value.
		String s = str.toString();
		adapter.activity.specifications.get(position).setMoney(s);
	}
}

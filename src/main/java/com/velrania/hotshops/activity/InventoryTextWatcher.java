/*
 * Watches the inventory field of one specification row in ShopGoodsManagerAddGoodsActivity. Each
 * edit marks the activity modified. Text longer than 7 characters is trimmed by removing the
 * character before the cursor, with a toast. The field text is then copied into specifications at
 * the row position given at construction.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 库存输入格式
 *
 */
class InventoryTextWatcher implements TextWatcher {
	/**
	 * Row index into specifications, fixed when the watcher is created.
	 */
	private final int position;
	private final ShopGoodsManagerAddGoodsActivity.SpecificationAdapter.SpecificationHolder holder;
	final ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter;

	InventoryTextWatcher(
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
		int selectionStart = holder.inventoryEdit.getSelectionStart();
		int selectionEnd = holder.inventoryEdit.getSelectionEnd();
		try {
			if (!StringUtil.isEmpty(str)) {
				// Example: typing an eighth digit at the end of "1234567" leaves the cursor at 8,
				// so delete(7, 8) removes that digit.
				if (str.toString().length() > 7) {
					ToastUtil.showShort(
							adapter.activity.getApplicationContext(),
							"最多7位");
					str.delete(selectionStart - 1, selectionEnd);
					holder.inventoryEdit.setTextKeepState(str);
				}
			}
		} catch (Exception e) {
			// If the trim throws, the text is kept as typed and is still stored below.
			e.printStackTrace();
		}
		String s = str.toString();
		// This stores the text after any trim, so specifications matches what the field shows.
		adapter.activity.specifications.get(position).setInventory(s);
	}
}

package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 规格说明文本变化监听
 *
 */
class SpecsTextWatcher implements TextWatcher {
	private final int position;
	final ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter;

	SpecsTextWatcher(ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter,
					 int position) {
		this.adapter = adapter;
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
	public void afterTextChanged(Editable s) {
		// Any edit marks the form as changed, even one that leaves the text the same.
		adapter.activity.modified = true;
		String str = s.toString();
		// The position is fixed when the watcher is created, so it must still match this row's
		// index in specifications.
		adapter.activity.specifications.get(position).setSpecs(str);
	}
}

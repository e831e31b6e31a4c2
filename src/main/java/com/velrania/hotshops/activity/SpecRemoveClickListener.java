package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.ListViewHeightUtil;

/**
 * 提供点击规格的删除
 *
 */
class SpecRemoveClickListener implements View.OnClickListener {
	private final int position;
	final ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter;

	SpecRemoveClickListener(ShopGoodsManagerAddGoodsActivity.SpecificationAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.isChanged = true;
		// The position was captured when the row was bound. notifyDataSetChanged rebinds the rows
		// so later listeners get their shifted indexes.
		adapter.activity.specList.remove(position);
		adapter.notifyDataSetChanged();
		ListViewHeightUtil.setHeightBasedOnChildren(adapter.activity.specListView);
	}
}

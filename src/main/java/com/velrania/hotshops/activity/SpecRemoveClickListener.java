/*
 * Removes one specification row. It marks the activity modified, deletes the entry at the stored
 * position from specifications, refreshes the adapter and recomputes the height of priceListView
 * for the new row count.
 */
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
		adapter.activity.modified = true;
		// remove(int) shifts every later entry down one index.
		adapter.activity.specifications.remove(position);
		adapter.notifyDataSetChanged();
		ListViewHeightUtil.setListViewHeight(adapter.activity.priceListView);
	}
}

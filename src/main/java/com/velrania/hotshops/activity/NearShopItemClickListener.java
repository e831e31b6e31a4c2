/*
 * Marks the tapped row of ImproveDataActivity's nearby-shop list as selected, redraws the list and
 * stores that shop in selectedShop for the later submission.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.NearShopBean;

class NearShopItemClickListener implements AdapterView.OnItemClickListener {
	private final ImproveDataActivity activity;

	NearShopItemClickListener(ImproveDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header view shifts every position by one
		this.activity.selectedIndex = position - 1;
		// Both the highlight and the stored shop use position - 1, e.g. list position 3 selects
		// shopList item 2.
		this.activity.adapter.notifyDataSetChanged();
		this.activity.selectedShop = (NearShopBean) this.activity.shopList.get(position - 1);
	}
}

/*
 * Starts picking a specification picture: records the row position in specPicPosition and sets
 * isChanged before calling pickPicture(4).
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * 规格图点击监听
 *
 */
class SpecPicClickListener implements View.OnClickListener {
	private final int position;
	final ShopGoodsManagerAddGoodsActivity.PictureAdapter holder;

	SpecPicClickListener(ShopGoodsManagerAddGoodsActivity.PictureAdapter holder,
			int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		holder.activity.specPicPosition = position;
		holder.activity.isChanged = true;
		holder.activity.pickPicture(4);
	}
}

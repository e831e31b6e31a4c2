/*
 * Each picture's delete button gets its own listener, which holds that picture's position.
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * Marks the tapped picture and asks to confirm its removal (confirm dialog type 4).
 */
class PictureDeleteClickListener implements View.OnClickListener {
	private final int position;
	final ShopGoodsManagerAddGoodsActivity.PictureAdapter adapter;

	PictureDeleteClickListener(ShopGoodsManagerAddGoodsActivity.PictureAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is stored in the adapter before the dialog opens, so the confirmation step
		// can tell which picture is meant.
		adapter.setSelectedPosition(position);
		adapter.activity.showConfirmDialog(4);
	}
}

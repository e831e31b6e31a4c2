package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 图片添加点击事件
 *
 */
class GoodsPicAddClickListener implements AdapterView.OnItemClickListener {
	private final ShopGoodsManagerAddGoodsActivity activity;

	GoodsPicAddClickListener(ShopGoodsManagerAddGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid has one extra cell after the pictures, at index pictures.size(). Only a tap on
		// that cell starts adding a picture.
		if (position == activity.pictures.size()) {
			activity.showPictureDialog();
		}
	}
}

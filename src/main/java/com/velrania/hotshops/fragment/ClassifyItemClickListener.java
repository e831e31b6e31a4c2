/*
 * Opens the goods screen for a tapped category and passes its id, name and goods count as intent
 * extras.
 */
package com.velrania.hotshops.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.activity.GoodsManagerClassifyUnClassifiedActivity;
import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	
	final GoodsManagerClassifyFragment fragment;
	
	ClassifyItemClickListener(GoodsManagerClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position indexes the shared ApiConstants list directly, so this relies on the
		// list view showing that list in the same order with no extra header rows.
		GoodsManagerClassifyBean classifyBean = ApiConstants
				.goodsClassifyList.get(position);
		// Edit mode also takes this branch, so a tap in edit mode never opens the goods screen;
		// the count is compared as the string "0".
		if (fragment.editMode || classifyBean.getNumber().equals("0")) {
			ToastUtil.showShort(fragment.getActivity(),
					"该分类下暂无商品");
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					GoodsManagerClassifyUnClassifiedActivity.class);
			intent.putExtra("classifyid", classifyBean.getClassifyid());
			intent.putExtra("classifyname",
					classifyBean.getClassifyname());
			intent.putExtra("classifyAll", classifyBean.getNumber());
			fragment.startActivity(intent);
		}
	}

}

/*
 * Per-row click handler that reaches the owning fragment through the adapter's fragment field and
 * opens the edit dialog for the bean bound to that row.
 */
package com.velrania.hotshops.fragment;

import android.view.View;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;

class ClassifyEditClickListener implements View.OnClickListener {
	
	final GoodsManagerClassifyFragment.ClassifyAdapter holder;
	private final GoodsManagerClassifyBean classifyBean;

	ClassifyEditClickListener(GoodsManagerClassifyFragment.ClassifyAdapter holder,
			GoodsManagerClassifyBean classifyBean) {
		this.holder = holder;
		this.classifyBean = classifyBean;
	}

	@Override
	public void onClick(View view) {
		holder.fragment.showEditDialog(classifyBean);
	}

}

/*
 * Stores the tapped category's id on the activity and passes it to the category adapter, which
 * redraws with that item selected. The position indexes ApiConstants.goodsClassifyList directly,
 * so the adapter must show that list in the same order.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.util.ApiConstants;

/**
 * 点击某个商品分类项时记下所选分类并刷新列表
 */
class ClassifyItemClickListener2 implements AdapterView.OnItemClickListener {
    final ShopGoodsManagerAddGoodsActivity activity;

    ClassifyItemClickListener2(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity. classifyId = ApiConstants.goodsClassifyList.get(position).getClassifyid();
        activity. classifyAdapter.setSelectedClassifyId(activity. classifyId);
        activity. classifyAdapter.notifyDataSetChanged();
    }
}

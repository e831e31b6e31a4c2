/*
 * Records which classify row was tapped. The id at that position in the shared classify list goes
 * into activity.unusedText, and the adapter is told so the highlight follows.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.util.ApiConstants;

/**
 * 当点击分类中的某一项目的响应事件
 */
class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    ClassifyItemClickListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The position indexes ApiConstants.goodsClassifyList directly, so the adapter must show
        // that list in the same order.
        activity.unusedText = ApiConstants.goodsClassifyList.get(arg2).getClassifyid();
        activity.classifyAdapter.setSelectedClassifyId(activity.unusedText);
        activity.classifyAdapter.notifyDataSetChanged(); //选择后对图片进行刷新
    }
}

/*
 * Toggles the checked state of a tapped goods row. The bean's number flips between 0 and 1, the
 * row's select icon is swapped, activity.selectedCount moves by one, and the header counter is
 * rewritten. The header wording depends on whether classifyId is "0".
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsManagerUnclassifiedBean;

/**
 * 当点击分类商品中的某一项目的响应事件
 */
class UnclassifiedItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsManagerClassifyUnClassifiedActivity activity;

    UnclassifiedItemClickListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity) {
        activity = goodsClassifyUnClassifiedActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        //获取当前点列表中的控件(图片)
        ImageView imageView = (ImageView) arg1.findViewById(R.id.iv_item_shop_goods_classify_classified_select);
        // The row position is one ahead of the goodsList index, so position 1 maps to item 0.
        GoodsManagerUnclassifiedBean classifiedBean = (GoodsManagerUnclassifiedBean) activity.goodsList.get(arg2 - 1);
        // Only 0 and 1 are handled; any other number leaves the row and the counters unchanged.
        switch (classifiedBean.getNumber()) {//记录商品的需要的分状态
            case 0:
                imageView.setImageResource(R.drawable.import_contact_select);
                classifiedBean.setNumber(1);
                if (activity.classifyId.equals("0")) {//没有分类状态
                    // For example, with selectedCount 2 and totalCount "5", checking a row makes
                    // selectedCount 3 and the header reads 3 / 5.
                    activity.selectedCount++;
                    activity.goodsNumberView.setText("未分类商品（ " + activity.selectedCount + " / " + activity.totalCount + " ）");
                } else {//有分类状态
                    activity.selectedCount++;
                    activity.goodsNumberView.setText("选择商品（ " + activity.selectedCount + " / " + activity.totalCount + " ）");
                }
                break;
            case 1:
                imageView.setImageResource(R.drawable.import_contact_unselect);
                classifiedBean.setNumber(0);
                if (activity.classifyId.equals("0")) {//没有分类状态
                    activity.selectedCount--;
                    activity.goodsNumberView.setText("未分类商品（ " + activity.selectedCount + " / " + activity.totalCount + " ）");
                } else {//有分类状态
                    activity.selectedCount--;
                    activity.goodsNumberView.setText("选择商品（ " + activity.selectedCount + " / " + activity.totalCount + " ）");
                }
                break;

        }
    }
}

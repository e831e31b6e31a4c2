/*
 * Applies the category picked in the dialog to goodsData and shows its name. The id is read back
 * from goodsData after setting it. An empty or "null" id shows 未分类; otherwise the shared list is
 * searched for the id. If no id matches, the label keeps its previous text.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;

/**
 * 商品分类对话框点击确定，应用选择的分类并显示分类名称
 */
class ClassifySelectClickListener implements View.OnClickListener{
    final ShopGoodsManagerAddGoodsActivity activity;
    private final Dialog dialog;

    ClassifySelectClickListener(ShopGoodsManagerAddGoodsActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity. goodsData.setClassify(activity. classifyId);
        activity. classifyId = activity. goodsData.getClassify();
        if (activity. classifyId.equals("") || activity. classifyId.equals("null")) {
            activity.classifyText.setText("未分类");
        } else {
            for (GoodsManagerClassifyBean classification:
                    ApiConstants.goodsClassifyList) {
                // The loop does not stop at the first match, so with duplicate ids the last
                // matching entry sets the label.
                if (activity. classifyId.equals(classification.getClassifyid())) {
                    activity.classifyText.setText(classification.getClassifyname());
                }
            }
        }
        dialog.dismiss();
    }
}

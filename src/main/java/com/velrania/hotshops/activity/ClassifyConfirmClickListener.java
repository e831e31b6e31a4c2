/*
 * Turns the checked rows of the goods list into a save request. Each GoodsManagerUnclassifiedBean
 * stores its selection in its number field, where 1 means checked. The chosen classify id is read
 * from activity.unusedText, which ClassifyItemClickListener sets.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.GoodsManagerUnclassifiedBean;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 未分类页的确认选择按钮监听,点击后接受选择结果,集合结果,保存修改
 */
class ClassifyConfirmClickListener implements View.OnClickListener {
    final GoodsManagerClassifyUnClassifiedActivity activity;
    private final Dialog dialog;

    ClassifyConfirmClickListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity, Dialog dialog2) {
        activity = goodsClassifyUnClassifiedActivity;
        dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        //集合商品
        if (activity.selectedGoodsList.size() > 0) {
            // The list is rebuilt on every click, so earlier confirmations leave no stale entries
            // behind.
            activity.selectedGoodsList.clear();
        }
        for (int i = 0; i < activity.goodsList.size(); i++) {
            if (((GoodsManagerUnclassifiedBean) activity.goodsList.get(i)).getNumber() == 1) {
                activity.selectedGoodsList.add((GoodsManagerUnclassifiedBean) activity.goodsList.get(i));
            }
        }
        // The count is stored as text; for example, 3 checked rows give "3".
        activity.totalCount = activity.selectedGoodsList.size() + ""; //已选商品的数量
        //选完确认,dialog关闭
        if (activity.selectedGoodsList.size() != 0) {
            // If goods are picked but no classify is chosen, the dialog stays open so the user can
            // still pick one.
            if (StringUtil.isEmpty(activity.unusedText)) {
                ToastUtil.showShort(activity.context, "请选择分类");
            } else {
                activity.submitGoodsClassify(activity.buildGoodsJson(activity.selectedGoodsList), activity.unusedText);
                dialog.dismiss();
            }
        } else {
            ToastUtil.showShort(activity.context, "请选择分类商品");
            dialog.dismiss();
        }
    }
}

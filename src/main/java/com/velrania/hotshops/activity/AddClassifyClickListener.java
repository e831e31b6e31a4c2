/*
 * Checks the category name typed in the dialog before submitting it. The trimmed text is compared
 * with every name in the shared ApiConstants.goodsClassifyList, and a match stops with a toast. An
 * empty name asks for input; otherwise the dialog is dismissed and addClassify gets the name and
 * dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 点击添加分类的确定按钮，与已有分类对比不能重复，
 * 如果输入的名字不为空则提交添加分类
 */
class AddClassifyClickListener implements View.OnClickListener{
    final ShopGoodsManagerAddGoodsActivity activity;
    private final EditText text;
    private final Dialog dialog;

    AddClassifyClickListener(ShopGoodsManagerAddGoodsActivity activity, EditText text, Dialog dialog){
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming means "  Shoes " is both checked and sent as "Shoes".
        String classifyName = text.getText().toString().trim();
        for (int i = 0; i < ApiConstants.goodsClassifyList.size(); i++) {
            // The comparison is exact and case-sensitive, so "shoes" is not treated as a duplicate
            // of "Shoes".
            if (classifyName.equals(ApiConstants.goodsClassifyList.get(i).getClassifyname())) {
                ToastUtil.showShort(activity, "已存在此分类");
                return;
            }
        }
        if (!StringUtil.isEmpty(classifyName)) {
            dialog.dismiss();
            ToastUtil.showShort(activity, "请稍等");
            activity. addClassify(classifyName, dialog);
        } else {
            ToastUtil.showShort(activity, "请输入分类名称");
        }
    }
}

/*
 * Handles the confirm button of the add-classify dialog: it trims the typed name and shows a
 * prompt if it is empty. Otherwise it closes the dialog, checks the name against the shared
 * ApiConstants.goodsClassifyList, and passes a new name with the dialog to the fragment's
 * addClassify.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

class ClassifyAddConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditText input;
    final GoodsManagerClassifyFragment fragment;

    ClassifyAddConfirmListener(GoodsManagerClassifyFragment fragment, EditText input, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String inputText = input.getText().toString().trim();
        if (!TextUtils.isEmpty(inputText)) {
            dialog.dismiss();
            ToastUtil.showShort(fragment.getActivity(), "请稍等");
            // Matching is an exact equals on the trimmed input, so names that differ only in case
            // count as distinct; a match returns before addClassify runs.
            for (int i = 0; i < ApiConstants.goodsClassifyList.size(); i++) {
                if (ApiConstants.goodsClassifyList.get(i).getClassifyname().equals(inputText)) {
                    ToastUtil.showShort(fragment.getActivity(), "分类名重复");
                    return;
                }
            }
            fragment.addClassify(inputText, dialog);
        } else {
            ToastUtil.showShort(fragment.getActivity(), "请输入分类名称");
        }
    }
}

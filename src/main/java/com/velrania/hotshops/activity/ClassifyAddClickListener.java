/*
 * Checks the typed classify name before it is submitted. A name already in the shared
 * ApiConstants.goodsClassifyList is rejected first, then an empty one. A valid name closes the
 * input dialog and is submitted with mode 1 and the activity's loading dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

//点击确定按钮增加分类的监听器
class ClassifyAddClickListener implements View.OnClickListener {

  final GoodsManagerClassifyUnClassifiedActivity activity;
  private final EditText input;
  private final Dialog dialog;

  ClassifyAddClickListener(GoodsManagerClassifyUnClassifiedActivity goodsClassifyUnClassifiedActivity, EditText editText, Dialog dialog2) {
    activity = goodsClassifyUnClassifiedActivity;
    input = editText;
    dialog = dialog2;
  }

  @Override
  public void onClick(View v) {
    String className = input.getText().toString().trim(); //分类名称
    // The match is exact and case-sensitive on the trimmed text, so an empty input reaches the
    // empty-name check only if no classify already has an empty name.
    for (int i = 0; i < ApiConstants.goodsClassifyList.size(); i++) {
      if (className.equals(ApiConstants.goodsClassifyList.get(i).getClassifyname())) {
        ToastUtil.showShort(activity.context, "已存在此分类");
        return;
      }
    }
    if (TextUtils.isEmpty(className)) {
      ToastUtil.showShort(activity.context, "请输入分类名称");
    } else {
      dialog.dismiss();
      ToastUtil.showShort(activity.context, "请稍等");
      //新建分类名称,提交网络
      activity.submitClassifyName(className, activity.loadingDialog, 1);
    }
  }
}

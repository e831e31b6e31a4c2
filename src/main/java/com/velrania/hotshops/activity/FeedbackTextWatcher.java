/*
 * Switches the feedback input bar between its send control and its image control as the text
 * changes.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/*
 * 操作： 意见反馈文字监听
 * 类：   FeedbackTextWatcher    
 * 功能：  设置显示与不显示发送
 */
class FeedbackTextWatcher implements TextWatcher {

    final FeedbackAdviceActivity activity;
    
    FeedbackTextWatcher(FeedbackAdviceActivity feedbackAdviceActivity) {
        activity=feedbackAdviceActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the edited text into the activity's content field after every change, so content
        // matches the box.
        activity.content = activity.contentEdit.getText().toString();

        // Any text, even only spaces, shows send and hides the image control; an empty box does
        // the reverse.
        if (!TextUtils.isEmpty(activity.content)) {//当输入内容不为空时
            activity.sendView.setVisibility(View.VISIBLE); //发送控件
            activity.imageView.setVisibility(View.GONE);
        } else {
            activity.sendView.setVisibility(View.GONE);
            activity.imageView.setVisibility(View.VISIBLE);
        }
    }

}

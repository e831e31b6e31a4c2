/*
 * Closes the feedback dialog passed in at construction when its confirm button is clicked.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/*
 * 操作：意见反馈界面按钮消失
 * 类：  FeedbackDialogDismissListener        
 * 功能 ： 点击确定消失
 */
class FeedbackDialogDismissListener implements OnClickListener {

    final FeedbackAdviceActivity activity;
    private final Dialog dialog;
    
    
    FeedbackDialogDismissListener(FeedbackAdviceActivity feedbackAdviceActivity, Dialog dialog) {
        activity=feedbackAdviceActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

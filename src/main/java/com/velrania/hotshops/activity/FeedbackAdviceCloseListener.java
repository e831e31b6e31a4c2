/*
 * A click calls the activity's openCamera and then dismisses the picker dialog given at
 * construction; no other state is changed.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 拍照
 */
class FeedbackAdviceCloseListener implements View.OnClickListener {
    final FeedbackAdviceActivity activity;
    private final Dialog dialog;

    FeedbackAdviceCloseListener(FeedbackAdviceActivity feedbackAdviceActivity, Dialog dialog2) {
        activity = feedbackAdviceActivity;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
        dialog.dismiss();
    }
}

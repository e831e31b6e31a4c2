/*
 * A click calls the activity's openGallery and then dismisses the picker dialog given at
 * construction. It is the gallery counterpart of the camera listener.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 相册
 */
class FeedbackAdviceHandleListener implements View.OnClickListener {
    final FeedbackAdviceActivity activity;
    private final Dialog dialog;

    FeedbackAdviceHandleListener(FeedbackAdviceActivity feedbackAdviceActivity, Dialog dialog2) {
        activity = feedbackAdviceActivity;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        activity.openGallery();
        dialog.dismiss();
    }
}

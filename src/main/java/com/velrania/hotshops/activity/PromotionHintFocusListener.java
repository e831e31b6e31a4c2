/*
 * Focus listener for the message edit box that moves its hint into the view's tag on focus and
 * back out when focus is lost.
 */
package com.velrania.hotshops.activity;

import android.view.View;

class PromotionHintFocusListener implements View.OnFocusChangeListener {
    final MessagePromotionActivity activity;

    PromotionHintFocusListener(MessagePromotionActivity messagePromotionActivity) {
        this.activity = messagePromotionActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hide the hint while focused, keeping it in the tag to restore later
        if (hasFocus) {
            String contentHint = this.activity.messageEdit.getHint().toString();
            this.activity.messageEdit.setTag(contentHint);
            this.activity.messageEdit.setHint("");
            return;
        }
        // The hint is restored from the tag, so anything else that sets this view's tag while it
        // has focus changes the hint shown afterwards.
        String hint = this.activity.messageEdit.getTag().toString();
        this.activity.messageEdit.setHint(hint);
    }
}

/*
 * Hides the content box's hint while the box has focus and puts it back when focus leaves, keeping
 * the hint text in the view's tag in between.
 */
package com.velrania.hotshops.activity;

import android.view.View;

/**
 * 编辑框聚焦时隐藏提示文本
 */
class HintFocusListener implements View.OnFocusChangeListener {

    final ReleasePreviewActivity activity;

    HintFocusListener(ReleasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String hint = activity.contentEdit.getHint().toString();
            activity.contentEdit.setTag(hint);
            activity.contentEdit.setHint("");
        } else {
            // Needs an earlier focus gain to have stored the hint in the tag before focus is lost.
            String hint = activity.contentEdit.getTag().toString();
            activity.contentEdit.setHint(hint);
        }
    }
}

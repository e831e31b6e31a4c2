/*
 * Long-click listener that pastes clipboard text into the link dialog's edit box, or shows a toast
 * when the clipboard text is empty.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class PromotionPasteLongClickListener implements View.OnLongClickListener {
    final MessagePromotionActivity activity;

    PromotionPasteLongClickListener(MessagePromotionActivity messagePromotionActivity) {
        this.activity = messagePromotionActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        String url = StringUtil.getClipboardText(this.activity.context);
        LogUtil.debug("MessagePromotionActivity", "paste=" + url);
        if (StringUtil.isEmpty(url)) {
            ToastUtil.showShort(this.activity.context, "剪贴板无数据");
        } else {
            this.activity.dialogLinkEdit.setText(url);
        }
        // Returning false reports the long click as not consumed, so other long-click handling,
        // such as a context menu, can still run.
        return false;
    }
}

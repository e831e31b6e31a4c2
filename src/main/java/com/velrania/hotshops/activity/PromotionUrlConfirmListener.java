/*
 * Confirm listener for the link dialog that reads the typed text into shareUrl and acts on it in
 * one of three ways.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class PromotionUrlConfirmListener implements View.OnClickListener {
    final MessagePromotionActivity activity;

    PromotionUrlConfirmListener(MessagePromotionActivity messagePromotionActivity) {
        this.activity = messagePromotionActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.shareUrl = this.activity.dialogLinkEdit.getText().toString();
        // Empty text clears and hides the short link view and closes the dialog; text with no URL
        // that extractUrl can find shows a format toast and keeps the dialog open; otherwise
        // linkState becomes 1 and changeShareLink runs.
        if (StringUtil.isEmpty(this.activity.shareUrl)) {
            this.activity.shortLinkView.setText("");
            this.activity.shortLinkView.setVisibility(View.GONE);
            this.activity.shareUrl = "";
            this.activity.linkDialog.dismiss();
        } else if (StringUtil.isEmpty(StringUtil.extractUrl(this.activity.shareUrl))) {
            ToastUtil.showShort(this.activity.context, "网址格式不正确");
        } else {
            this.activity.linkState = 1;
            this.activity.changeShareLink();
        }
    }
}

/*
 * Text watcher that copies nameEdit's text into nameView after every change and puts a fixed
 * default title there when StringUtil.isEmpty reports the input empty.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.StringUtil;

class ShakeWeiEmporiumTitleWatcher implements TextWatcher {

    final ShakeWeiEmporiumActivity shakeWeiEmporiumActivity;

    ShakeWeiEmporiumTitleWatcher(ShakeWeiEmporiumActivity activity) {
        this.shakeWeiEmporiumActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text comes from nameEdit, not from the Editable passed in, so attaching this watcher
        // to another field would still mirror nameEdit.
        String text = shakeWeiEmporiumActivity.nameEdit.getText().toString();
        if (StringUtil.isEmpty(text)) {
            shakeWeiEmporiumActivity.nameView.setText("快点抢大礼包");
        } else {
            shakeWeiEmporiumActivity.nameView.setText(text);
        }
    }

}

/*
 * Text watcher that mirrors the subtitle input into explainView after each edit, putting a fixed
 * default text there instead when StringUtil.isEmpty reports the input empty.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.StringUtil;

class ShakeWeiEmporiumSubtitleWatcher implements TextWatcher {

    final ShakeWeiEmporiumActivity shakeWeiEmporiumActivity;

    ShakeWeiEmporiumSubtitleWatcher(ShakeWeiEmporiumActivity activity) {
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
        // Reads subtitleEdit instead of the Editable argument, so the watcher follows that field
        // whatever view it is attached to.
        String text = shakeWeiEmporiumActivity.subtitleEdit.getText().toString();
        if (StringUtil.isEmpty(text)) {
            shakeWeiEmporiumActivity.explainView.setText("想点就快点来");
        } else {
            shakeWeiEmporiumActivity.explainView.setText(text);
        }
    }

}

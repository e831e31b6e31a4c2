/*
 * Watches ReleaseCoupon's condition field and turns its next action on or off after every edit of
 * that field.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Next is enabled only while both the condition and the expiry are filled in.
 */
class conditionWatcher implements TextWatcher {
    final ReleaseCoupon activity;

    conditionWatcher(ReleaseCoupon activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both values are trimmed, so a field of only spaces counts as empty. For example, a
        // condition of "100" with an expiry of "  " disables next. The expiry is re-read here on
        // each condition edit; editing the expiry field alone does not fire this watcher.
        if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(activity.expiryView.getText().toString().trim())) {
            activity.enableNext();
        } else {
            activity.disableNext();
        }
    }
}

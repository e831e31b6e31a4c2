/*
 * Text watcher that forces a leading yen sign onto a ReleaseCoupon amount field.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "￥" prefix in front of the amount to spend; the template OK strips it again.
 */
class fillWatcher implements TextWatcher {
    final ReleaseCoupon activity;

    fillWatcher(ReleaseCoupon activity) {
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
        // Inserting into s fires afterTextChanged again; the startsWith check makes that second
        // pass do nothing, so it does not loop. Typing "5" gives "￥5", and an empty field stays
        // empty.
        if (s.length() > 0 && !s.toString().startsWith("￥")) {
            s.insert(0, "￥");
        }
    }
}

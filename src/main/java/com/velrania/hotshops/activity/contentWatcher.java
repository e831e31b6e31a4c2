/*
 * Updates ReleaseMessage's remaining-length counter after every edit of the message text.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how much of the 131 allowed remains, a double-byte character counting two.
 */
class contentWatcher implements TextWatcher {
    final ReleaseMessage activity;

    contentWatcher(ReleaseMessage activity) {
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
        // The whole text is recounted each time rather than the edit delta. For example, if
        // countChars returns 10 the counter shows 121.
        activity.countView.setText(String.valueOf(131 - activity.countChars(s.toString())));
    }
}

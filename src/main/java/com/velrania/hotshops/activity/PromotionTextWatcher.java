/*
 * Keeps the remaining-character counter of ShopPromotionActivity in step with quanEditText. After
 * every edit it writes maxLength minus the current text length into numLengthText.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.LogUtil;

class PromotionTextWatcher implements TextWatcher {
    final ShopPromotionActivity activity;

    PromotionTextWatcher(ShopPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        LogUtil.debug("ShopPromotionActivity", activity.quanEditText.getText().toString());
        int length = activity.quanEditText.getText().toString().length();
        // The + "" makes a String, so setText shows the number instead of treating the int as a
        // resource id. For example, maxLength 100 with 30 characters shows "70".
        activity.numLengthText.setText(activity.maxLength - length + "");
    }
}

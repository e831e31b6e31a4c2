/*
 * Applies the same limits as PrimaryPriceWatcher to chargesEdit: 7 digits before the dot and 2
 * after, or 7 in all when there is no dot. Each change sets modified. A part that is too long
 * loses the character before the cursor, and the shortened text is written back with its selection
 * kept.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 文本编辑框里价格文本的监听，价格大于7位数或小数点后超过2位时拦截并将多余的位数删除
 */
class SecondaryPriceWatcher implements TextWatcher {
    final ShopGoodsManagerAddGoodsActivity activity;

    SecondaryPriceWatcher(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.modified = true;
        int editStart = activity.chargesEdit.getSelectionStart();
        int editEnd = activity.chargesEdit.getSelectionEnd();
        try {
            // StringUtil.isEmpty is applied to the Editable itself, so a cleared field skips every
            // check.
            if (!StringUtil.isEmpty(s)) {
                String price = s.toString();
                if (price.contains(".")) {
                    String[] priceSplit = price.split("\\.");
                    if (priceSplit[0].length() > 7) {
                        ToastUtil.showShort(activity.getApplicationContext(), "小数点前面最多7位");
                        // The integer check runs before the decimal check, so one change can
                        // trigger both deletions in turn.
                        s.delete(editStart - 1, editEnd);
                        activity.chargesEdit.setTextKeepState(s);
                    }
                    if (priceSplit.length >= 2 && priceSplit[1].length() > 2) {
                        ToastUtil.showShort(activity.getApplicationContext(), "小数后面最多2位");
                        // The pre-decrement turns the cursor position into the index of the
                        // character before it; "0.125" with the cursor at 5 becomes "0.12".
                        s.delete(--editStart, editEnd);
                        activity.chargesEdit.setTextKeepState(s);
                    }
                } else {
                    // "12345678" typed with the cursor at 8 gives delete(7, 8), leaving "1234567".
                    if (price.length() > 7) {
                        ToastUtil.showShort(activity.getApplicationContext(), "最多7位");
                        s.delete(--editStart, editEnd);
                        activity.chargesEdit.setTextKeepState(s);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

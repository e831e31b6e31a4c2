/*
 * Keeps the price field to at most 7 digits before the dot and 2 after it. On each change it sets
 * modified and reads the selection of moneyEdit. It then splits the text at the dot; if a part is
 * too long, it removes the character just before the cursor and writes the text back with
 * setTextKeepState.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 价格编辑框的监听器，修改时记录已修改，整数部分最多7位、小数部分最多2位，多余的位数删除
 */
class PrimaryPriceWatcher implements TextWatcher {
    final ShopGoodsManagerAddGoodsActivity activity;

    PrimaryPriceWatcher(ShopGoodsManagerAddGoodsActivity activity) {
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
        LogUtil.debug("ShopGoodsManagerAddGoodsActivity", "addTextChangedListener");
        activity.modified = true;
        // The selection is read before any deletion; the delete calls treat the character just
        // before the cursor as the one that was typed.
        int editStart = activity.moneyEdit.getSelectionStart();
        int editEnd = activity.moneyEdit.getSelectionEnd();
        try {
            if (!StringUtil.isEmpty(s)) {
                String price = s.toString();
                if (price.contains(".")) {
                    String[] priceSplit = price.split("\\.");
                    if (priceSplit[0].length() > 7) {
                        ToastUtil.showShort(activity.getApplicationContext(), "小数点前面最多7位");
                        // For "12345678.5" with the cursor after the 8 at position 8, delete(7, 8)
                        // removes the 8 and gives "1234567.5".
                        s.delete(editStart - 1, editEnd);
                        activity.moneyEdit.setTextKeepState(s);
                    }
                    // The length check covers "12.", where split drops the trailing empty part and
                    // returns one element.
                    if (priceSplit.length >= 2 && priceSplit[1].length() > 2) {
                        ToastUtil.showShort(activity.getApplicationContext(), "小数后面最多2位");
                        // For "1.234" with the cursor at 5, the pre-decrement gives delete(4, 5),
                        // which leaves "1.23".
                        s.delete(--editStart, editEnd);
                        activity.moneyEdit.setTextKeepState(s);
                    }
                } else {
                    if (price.length() > 7) {
                        ToastUtil.showShort(activity.getApplicationContext(), "最多7位");
                        s.delete(--editStart, editEnd);
                        activity.moneyEdit.setTextKeepState(s);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

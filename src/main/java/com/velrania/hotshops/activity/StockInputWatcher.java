/*
 * Limits the stock field inventoryEdit to 7 characters. Every change sets modified. A longer text
 * loses the character before the cursor and is written back with setTextKeepState, which keeps the
 * selection.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 商品库存编辑框的监听，输入后记录已修改，超过7位时删除多余的位数
 */
class StockInputWatcher implements TextWatcher {
    final ShopGoodsManagerAddGoodsActivity activity;

    StockInputWatcher(ShopGoodsManagerAddGoodsActivity activity) {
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
        int editStart = activity.inventoryEdit.getSelectionStart();
        int editEnd = activity.inventoryEdit.getSelectionEnd();
        try {
            if (!StringUtil.isEmpty(s)) {
                String price = s.toString();
                if (price.length() > 7) {
                    ToastUtil.showShort(activity.getApplicationContext(), "最多7位");
                    // Typing into "1234567" with the cursor at the end gives 8 characters and
                    // cursor 8, so delete(7, 8) removes the new digit.
                    s.delete(--editStart, editEnd);
                    activity.inventoryEdit.setTextKeepState(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

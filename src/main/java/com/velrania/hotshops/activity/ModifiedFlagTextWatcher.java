/*
 * Marks the goods form as edited by setting the activity's modified flag after any text change;
 * the other two TextWatcher callbacks do nothing. GoodsDetailRequestCallback clears the same flag
 * after loading.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化后将商品信息标记为已修改
 */
class ModifiedFlagTextWatcher implements TextWatcher {
    final ShopGoodsManagerAddGoodsActivity activity;

    ModifiedFlagTextWatcher(ShopGoodsManagerAddGoodsActivity activity) {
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
    }
}

/*
 * Text watcher that only sets the activity's modified flag after any edit; nothing here resets the
 * flag, and the before and on-change hooks are empty.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ShopGoodsManagerAddGoodsTextWatcher implements TextWatcher {

    final ShopGoodsManagerAddGoodsActivity shopGoodsManagerAddGoodsActivity;

    ShopGoodsManagerAddGoodsTextWatcher(ShopGoodsManagerAddGoodsActivity activity) {
        this.shopGoodsManagerAddGoodsActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        shopGoodsManagerAddGoodsActivity.modified = true;
    }

}

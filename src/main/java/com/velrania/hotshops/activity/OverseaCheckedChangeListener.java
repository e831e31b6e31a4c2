/*
 * Every check change sets modified, but goodsTag becomes "0" or "1" only for the two known button
 * ids. GoodsOperationCallback saves goodsTag through saveGoodsTag after a successful edit.
 */
package com.velrania.hotshops.activity;

import android.widget.RadioGroup;

import com.velrania.hotshops.R;

/**
 * 国内或海外选择的单选按钮组的监听，当选择不同时记录在oversea字段中，并更改modified字段为true
 */
class OverseaCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final ShopGoodsManagerAddGoodsActivity activity;

    OverseaCheckedChangeListener(ShopGoodsManagerAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.modified = true;
        // Any other checked id, such as -1 when the group is cleared, leaves goodsTag unchanged.
        switch (checkedId) {
            case R.id.rb_goods_manager_add_goods_no_oversea:
                activity.goodsTag = "0";
                break;
            case R.id.rb_goods_manager_add_goods_oversea:
                activity.goodsTag = "1";
                break;
        }
    }
}

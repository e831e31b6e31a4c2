/*
 * Radio-group listener that maps the three goods-manager tabs to pager pages 0, 1 and 2.
 */
package com.velrania.hotshops.activity;

import android.widget.RadioGroup;

import com.velrania.hotshops.R;

class ShopGoodsManagerTabListener implements RadioGroup.OnCheckedChangeListener {

    final ShopGoodsManagerActivity shopGoodsManagerActivity;

    ShopGoodsManagerTabListener(ShopGoodsManagerActivity activity) {
        this.shopGoodsManagerActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // only switch pages while the pager is idle
        if (shopGoodsManagerActivity.scrollState == 0) {
            // A checked id outside the three tabs matches no case and changes nothing; while
            // scrollState is nonzero the check change is ignored, so the pager stays on its
            // current page.
            switch (id) {
                case R.id.rb_goods_manager_on_sell:
                    shopGoodsManagerActivity.viewPager.setCurrentItem(0);

                    break;
                case R.id.rb_goods_manager_sold_out:
                    shopGoodsManagerActivity.viewPager.setCurrentItem(1);

                    break;
                case R.id.rb_goods_manager_classify:
                    shopGoodsManagerActivity.viewPager.setCurrentItem(2);

                    break;
            }
        }
    }
}

/*
 * Opens CouponDetailedActivity for the coupon captured when the row was bound. The coupon's title
 * and explanation go in the "title" and "explain" extras, and the screen is started from the
 * adapter's activity.
 */
package com.velrania.hotshops.adapter;

import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.activity.CouponDetailedActivity;
import com.velrania.hotshops.bean.ShopCoupon;

class CouponDetailClickListener2 implements View.OnClickListener {

    private final ShopCoupon coupon;
    final CouponAdapter adapter;

    CouponDetailClickListener2(CouponAdapter adapter, ShopCoupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
                        /* 查看详情按钮 */
        Intent intent = new Intent(adapter.activity, CouponDetailedActivity.class);
        // The receiving screen has to read these exact extra keys.
        intent.putExtra("title", coupon.getTitle());
        intent.putExtra("explain", coupon.getExplain());
        adapter.activity.startActivity(intent);
    }
}

/*
 * Stores the tapped coupon's details on CouponActivity and opens the action dialog, whose buttons
 * read these fields.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.ShopCoupon;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;
    CouponItemClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one, so position 1 maps to coupons.get(0).
        ShopCoupon coupon = activity.coupons.get(position - 1);
        activity.couponStatus = coupon.getType();

        // These fields are filled crosswise: couponTitle gets the expiry date, couponCover the
        // explanation and couponContent the title.
        activity.couponTitle = coupon.getExpirydate();
        activity.couponCover = coupon.getExplain();
        activity.couponContent = coupon.getTitle();
        activity.couponId = coupon.getId();
        activity.shareUrl = coupon.getShareurl();
        activity.showReleasedDialog();
    }
}

/*
 * Item-click handler for the coupon list: it copies the tapped coupon's expiry date, explanation,
 * title, id and share URL into the activity's fields, returns them to the caller as RESULT_OK
 * extras, and finishes the activity.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.util.LogUtil;

class SelectCouponItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCouponActivity selectCouponActivity;

    SelectCouponItemClickListener(SelectCouponActivity activity) {
        this.selectCouponActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选中后优惠券类型
        selectCouponActivity.coupons.get(position - 1).getType();
        // Each lookup uses position - 1, so list position 1 reads coupons index 0, while position
        // 0 would ask for index -1 and make List.get throw.
        selectCouponActivity.expiryDate = selectCouponActivity.coupons.get(position - 1).getExpirydate();
        selectCouponActivity.couponExplain = selectCouponActivity.coupons.get(position - 1).getExplain();
        selectCouponActivity.couponTitle = selectCouponActivity.coupons.get(position - 1).getTitle();
        selectCouponActivity.couponId = selectCouponActivity.coupons.get(position - 1).getId();
        selectCouponActivity.shareUrl = selectCouponActivity.coupons.get(position - 1).getShareurl();
        LogUtil.debug("SelectCouponActivity", "分享连接:" + selectCouponActivity.shareUrl);
        // The extras are filled from the fields just assigned, so the activity's fields and the
        // returned result match.
        Intent data = new Intent();
        data.putExtra("explain", selectCouponActivity.couponExplain);
        data.putExtra("title", selectCouponActivity.couponTitle);
        data.putExtra("expirydate", selectCouponActivity.expiryDate);
        data.putExtra("couponid", selectCouponActivity.couponId);
        data.putExtra("shareurl", selectCouponActivity.shareUrl);
        selectCouponActivity.setResult(Activity.RESULT_OK, data);
        selectCouponActivity.finish();

    }
}

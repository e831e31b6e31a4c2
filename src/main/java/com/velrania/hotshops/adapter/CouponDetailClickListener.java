/*
 * Opens CouponDetailedActivity for one coupon when its detail icon is tapped, passing the coupon's
 * title and explanation as the "title" and "explain" extras and starting it from the adapter's
 * activity.
 */
package com.velrania.hotshops.adapter;

import android.content.Intent;
import android.view.View;

import com.velrania.hotshops.activity.CouponDetailedActivity;
import com.velrania.hotshops.bean.ShopCoupon;

class CouponDetailClickListener implements View.OnClickListener {
	
	final CouponSelectAdapter adapter;
	private final ShopCoupon coupon;
	
	CouponDetailClickListener(CouponSelectAdapter adapter, ShopCoupon coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,CouponDetailedActivity.class);
		intent.putExtra("title", coupon.getTitle());
		intent.putExtra("explain", coupon.getExplain());
		adapter.activity.startActivity(intent);
	}
	
}

/*
 * Shows a shop's coupons with title, expiry text, and a status line and badge chosen from the
 * coupon's type code. Each row's right-hand icon gets a CouponDetailClickListener that opens the
 * coupon's detail screen. That listener reads the package-private activity field to start the
 * screen.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ShopCoupon;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class CouponSelectAdapter extends BaseAdapter {

	Activity activity;

	private List<ShopCoupon> coupons;

	public CouponSelectAdapter(Activity activity, List<ShopCoupon> coupons) {
		this.activity = activity;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_selectcoupon,
					parent, false);
		}
		TextView conditionView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_selectcoupon_condition);
		TextView timeView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_selectcoupon_time);
		TextView getCountView = ViewFinder.findViewCached(convertView,
				R.id.tv_item_selectcoupon_get_count);
		ImageView iv = ViewFinder.findViewCached(convertView,
				R.id.iv_item_selectcoupon_published);
		
		ImageView iv1 = ViewFinder.findViewCached(convertView,
				R.id.iv_selectcoupon_rightimg);
		
		ShopCoupon coupon = coupons.get(position);
		
		conditionView.setText(coupon.getTitle());
		
		timeView.setText(coupon.getExpirydate());
		
		// The failure icon is given bounds from its minimum size because setCompoundDrawables
		// draws with the drawable's own bounds and would show nothing with empty ones.
		Drawable drawable = activity.getResources().getDrawable(R.drawable.wecaht_fail);
		
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		// getType must not be null, since equals is called on it. Each branch sets or clears the
		// left drawable, so a reused row that showed a failure does not keep the icon. Type codes
		// other than 4, 3, 1 and 0 leave the row's previous status text and badge in place.
		if(coupon.getType().equals("4")){  //已发布
			getCountView.setText( "点击使用");
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.wechat_yifabu);
			getCountView.setCompoundDrawables(null, null, null, null);
		}else if(coupon.getType().equals("3")){  //审核失败
			getCountView.setCompoundDrawables(drawable, null, null, null);
			getCountView.setText("审核失败");
			iv.setImageResource(R.drawable.wechat_no_list);
		}else if(coupon.getType().equals("1")){    //审核中
			getCountView.setCompoundDrawables(null, null, null, null);
			getCountView.setText("正在审核,耐心等待");
			iv.setImageResource(R.drawable.wechat_examine_list);
		}else if(coupon.getType().equals("0")){ //待发布
			getCountView.setCompoundDrawables(null, null, null, null);
			getCountView.setText("审核通过,可以发布");
			iv.setImageResource(R.drawable.wechat_daifabu);
		}
		//查看详情
		iv1.setOnClickListener(new CouponDetailClickListener(this, coupon));
		

		return convertView;
	}

	/**
	 * Sets the text from index 6 to its end to 20 density-independent pixels. A 10-character
	 * string gets characters 6 to 9 enlarged, and a string shorter than 6 makes setSpan throw.
	 */
	private Spannable buildSizedText(String text) {
		Spannable span = new SpannableString(text);
		int fontSize = 20;
		int from = 6;
		int to = text.length();
		span.setSpan(new AbsoluteSizeSpan(fontSize, true), from, to,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

}

/*
 * Lists shop coupons, showing each one's title, expiry date and a review state chosen from its
 * type string. Rows are reused when a convertView is given, so each type branch resets the
 * compound drawable and clickability that another branch may have set. Clicking the status text of
 * a coupon that failed review runs ExplainClickListener, which calls showExplainDialog;
 * DialogDismissListener later closes the dialog stored in explainDialog. The arrow image opens a
 * detail screen through CouponDetailClickListener2.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ShopCoupon;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can start activities and inflate dialogs from it.
	 */
	Activity activity;
	private List<ShopCoupon> coupons;
	private Button explainButton;
	/**
	 * Holds the most recently shown explanation dialog. DialogDismissListener dismisses whatever
	 * this points to, so showExplainDialog must have run before that listener fires.
	 */
	Dialog explainDialog;

	public CouponAdapter(Activity activity, List<ShopCoupon> coupons) {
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
		View view = null;

		if (convertView != null) {
			view = convertView;
		} else {
			view = activity.getLayoutInflater().inflate(
					R.layout.item_selectcoupon, parent, false);
		}
		TextView condition = ViewFinder.findViewCached(view,
				R.id.tv_item_selectcoupon_condition);
		TextView time = ViewFinder
				.findViewCached(view, R.id.tv_item_selectcoupon_time);
		TextView getCount = ViewFinder.findViewCached(view,
				R.id.tv_item_selectcoupon_get_count);
		ImageView state = ViewFinder.findViewCached(view,
				R.id.iv_item_selectcoupon_published);
		ImageView right = ViewFinder.findViewCached(view,
				R.id.iv_selectcoupon_rightimg);
		ShopCoupon shopCoupon = coupons.get(position);

		condition.setText(shopCoupon.getTitle());
		time.setText(shopCoupon.getExpirydate());
		// The failure icon is loaded on every call and given bounds from its minimum size, because
		// setCompoundDrawables draws nothing for a drawable whose bounds are unset.
		Drawable failImg = activity.getResources().getDrawable(
				R.drawable.wecaht_fail);

		failImg.setBounds(0, 0, failImg.getMinimumWidth(),
				failImg.getMinimumHeight());// 要设置显示区域

		// Types are matched as strings, going by the text each branch sets: 4 is published ("tap
		// to use"), 3 failed review, 1 is under review, and 0 is approved and waiting to be
		// published.
		if (shopCoupon.getType().equals("4")) {
			getCount.setText("点击使用");
			state.setVisibility(View.VISIBLE);
			state.setImageResource(R.drawable.wechat_yifabu);
			getCount.setClickable(false);
			getCount.setCompoundDrawables(null, null, null, null);// 一定要有这一句,不然会出现错乱

		} else if (shopCoupon.getType().equals("3")) {
			getCount.setCompoundDrawables(failImg, null, null, null);
			getCount.setText("审核失败");
			state.setImageResource(R.drawable.wechat_no_list);
			// Types 4, 1 and 0 make the text unclickable again when the row is reused.
			getCount.setOnClickListener(new ExplainClickListener(this));

		} else if (shopCoupon.getType().equals("1")) {
			getCount.setCompoundDrawables(null, null, null, null);// 一定要有这一句,不然会出现错乱
			getCount.setText("正在审核,耐心等待");
			getCount.setClickable(false);
			state.setImageResource(R.drawable.wechat_examine_list);
		} else if (shopCoupon.getType().equals("0")) {
			getCount.setCompoundDrawables(null, null, null, null);// 一定要有这一句,不然会出现错乱
			getCount.setText("审核通过,可以发布");
			getCount.setClickable(false);
			state.setImageResource(R.drawable.wechat_daifabu);
		}
		// A new listener is attached on every bind, so a reused arrow opens the coupon at this
		// position rather than the one the row showed before.
		right.setOnClickListener(new CouponDetailClickListener2(this,
				shopCoupon));

		return view;

	}


	/**
	 * 显示购物券审核说明对话框
	 */

	final void showExplainDialog() {
		// Inflates a fresh dialog on each call and overwrites explainButton and explainDialog, so
		// only the latest dialog can be dismissed through the adapter.
		View alertView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_couponexamine_explain, null);
		explainButton = (Button) alertView.findViewById(R.id.bt_couponexamine_iknow);
		explainDialog = DialogFactory.createViewDialog(activity, alertView);
		explainButton.setOnClickListener(new DialogDismissListener(this));
		explainDialog.show();
	}

	private Spannable makeHighlightedText(String content) {
		Spannable spanText = new SpannableString(content);
		spanText.setSpan(new AbsoluteSizeSpan(20, true), 6, content.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanText;
	}

}

/*
 * Shows a pull-to-refresh list of shop coupons requested from the server one page at a time. The
 * screen also lets the user leave or open the coupon-making screen. initView binds the views.
 * initData builds an adapter over the coupons list, shows the loading dialog and sends the request
 * for the current page. Item clicks, refreshes, the request result and the delayed dismissal are
 * handled by helper classes that each receive this activity.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.CouponSelectAdapter;
import com.velrania.hotshops.bean.ShopCoupon;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponActivity extends BaseActivity {
	protected static final String TAG = "SelectCouponActivity";
	Context context = this;
	PullToRefreshListView couponListView;
	TextView makeView;
	TextView titleView;
	CouponSelectAdapter couponAdapter;
	String expiryDate;
	String couponExplain;
	String couponTitle;
	String couponId;
	String shareUrl;
	/**
	 * Page numbers start at 1, and the current value is sent with every loadCouponList call, so it
	 * must be changed before calling to fetch a different page.
	 */
	int page = 1;
	/**
	 * The adapter keeps this exact list object, so it must be changed in place; assigning a new
	 * list here would leave the adapter showing the old one.
	 */
	List<ShopCoupon> coupons = new ArrayList<ShopCoupon>();

	@Override
	void initView() {
		setContentView(R.layout.activity_selectcoupon);
		makeView = (TextView) findViewById(R.id.tv_selectcoupon_make);
		titleView = (TextView) findViewById(R.id.tv_selectcoupon_title);
		titleView.setOnClickListener(this);
		makeView.setOnClickListener(this);
		couponListView = (PullToRefreshListView) findViewById(R.id.lv_selectcoupon_allcoupons);
		
	}
	
	@Override
	void initData() {
		couponAdapter = new CouponSelectAdapter(this,coupons);
		couponListView.setAdapter(couponAdapter);
		// The dialog opens before the first request is sent, and nothing in this class hides it
		// directly.
		loadingDialog.show();
		loadCouponList();
		// These listeners are attached only after the first load has started, and each receives
		// the activity so it can reach its fields.
		couponListView.setOnItemClickListener(new SelectCouponItemClickListener(this));
		couponListView.setOnRefreshListener(new SelectCouponRefreshListener(this));
	}
	
	final void scheduleDismiss() {
		// A Handler made with no arguments uses the calling thread's Looper, so this must run on a
		// thread that has one, such as the main thread.
		new Handler().postDelayed(new SelectCouponDismissTask(this), 2000); // 使用handler的postdelay方法,2秒后发送一个runnable对象，该对象会自动调用run函数
	}
	final void loadCouponList() {
		RequestParams params = new RequestParams();
		// The page number is sent as its decimal text, so page 3 is sent as "3".
		params.put("page", new StringBuilder(String.valueOf(page)).toString());
		NetworkUtil.sendRequest(getApplicationContext(), "http://app.server.example/Bapp/get_coupon_list",params, new SelectCouponResultCallback(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 标题，返回上一界面
		case R.id.tv_selectcoupon_title:
			finish();
			break;
			// 制作优惠券
		case R.id.tv_selectcoupon_make:
			Intent intent = new Intent(this, CouponMakeActivity.class);
			// The make screen receives the int extra "selectcoupon" set to 1; this class does not
			// read it back.
			intent.putExtra("selectcoupon", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}

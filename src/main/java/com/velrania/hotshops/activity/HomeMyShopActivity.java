/*
 * Marketing home screen: a header with shop logo, name, three number and name pairs and an
 * animated dots image, plus a grid of six marketing entries built by MarketingGridAdapter. Each
 * onResume refreshes the logo from the shopLogo preference and sends two requests, service status
 * and beacon status, whose callbacks receive this activity. onPause stops the dots animation.
 * Header and bottom clicks open the help or operation-data screens, while the logo and shop name
 * switch MainActivity's shared radio group to the settings tab.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.view.LineGridView;
import com.velrania.hotshops.view.circleimageview.CircleImageView;

public class HomeMyShopActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_home_marketing);
		helpView = (ImageView) findViewById(R.id.tv_home_marketing_help);
		shopNameView = (TextView) findViewById(R.id.tv_home_marketing_shopname);

		numView1 = (TextView) findViewById(R.id.tv_home_marketing_num1);
		numView2 = (TextView) findViewById(R.id.tv_home_marketing_num2);
		numView3 = (TextView) findViewById(R.id.tv_home_marketing_num3);
		nameView1 = (TextView) findViewById(R.id.tv_home_marketing_name1);
		nameView2 = (TextView) findViewById(R.id.tv_home_marketing_name2);
		nameView3 = (TextView) findViewById(R.id.tv_home_marketing_name3);
		headHelpLayout = (RelativeLayout) findViewById(R.id.rl_home_marketing_headhelp);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_home_marketing_bottom);
		logoView = (CircleImageView) findViewById(R.id.cciv_home_marketing_logo);
		dotsView = (ImageView) findViewById(R.id.iv_home_marketing_dots);

		// The dots view background must be an AnimationDrawable or this cast throws
		// ClassCastException.
		dotsAnimation = (AnimationDrawable) dotsView.getBackground();

		helpView.setOnClickListener(this);
		gridView = (LineGridView) findViewById(R.id.gv_vip_marketing);
		gridView.setAdapter(new MarketingGridAdapter(this));
		logoView.setOnClickListener(this);
		shopNameView.setOnClickListener(this);
		headHelpLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
	}

	@Override
	void initData() {
	}

	@Override
	protected void onPause() {
		// Stops the animation only when it is running.
		if (dotsAnimation.isRunning()) {
			dotsAnimation.stop();
		}
		super.onPause();
	}

	final void loadBeaconStatus() {
		// Sends no parameters; HomeMyShopCallback receives this activity.
		NetworkUtil.sendRequest(context, "http://api.shopserver.example/BusinessData/select_mybeacon_status", null, new HomeMyShopCallback(this));
	}

	@Override
	protected void onResume() {
		String shopLogo = preferences.getString("shopLogo", "");
		// An empty or missing shopLogo shows the bundled shop_logo image instead of calling the
		// image loader.
		if (!StringUtil.isEmpty(shopLogo)) {
			ImageLoader.getInstance().displayImage(shopLogo, logoView);
		} else {
			logoView.setImageResource(R.drawable.shop_logo);
		}

		LogUtil.debug(TAG,"onResume");
		// Both status requests are sent on every resume, so returning to the screen refreshes
		// them.
		loadServiceStatus();
		loadBeaconStatus();
		super.onResume();
	}

	/**
	 * 加载服务开启状态
	 */
	final void loadServiceStatus() {

		NetworkUtil.sendRequest(context, "http://api.shopserver.example/BusinessData/Get_service_status", null, new ShopInfoCallback(this));

	}

	/**
	 * Same object as this, used as the request context.
	 */
	Context context = this;
	int columnCount = 2;
	int rowCount = 3;
	private ImageView helpView, dotsView;
	TextView shopNameView;
	private LineGridView gridView;
	private CircleImageView logoView;
	TextView numView1, numView2, numView3;
	TextView nameView1, nameView2, nameView3;
	RelativeLayout headHelpLayout;
	LinearLayout bottomLayout;

	int tabIndex;
	AnimationDrawable dotsAnimation;

	/**
	 * Serves six cells from three parallel arrays indexed by position; getItem and getItemId both
	 * return the position.
	 */
	class MarketingGridAdapter extends BaseAdapter {

		int[] iconResIds = { R.drawable.home_marketing_sms,
				R.drawable.home_marketing_coupon,
				R.drawable.home_marketing_in_store, R.drawable.home_ambitus_bg,
				R.drawable.home_marketing_wechat, R.drawable.home_other };

		String[] titles = { "短信促销", "云店", "APP促销", "WiFi促销", "微信摇一摇", "其他" };

		int[] backgroundResIds = { R.drawable.selector_homebg_item_1,
				R.drawable.selector_homebg_item_2,
				R.drawable.selector_homebg_item_4,
				R.drawable.selector_homebg_item_3,
				R.drawable.selector_homebg_item_5,
				R.drawable.selector_homebg_item_6, };

		/**
		 * Keeps the activity for inflating cells and for the menu listener.
		 */
		public MarketingGridAdapter(HomeMyShopActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return titles.length;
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

			// A new view is inflated on every call and convertView is ignored. Under the one-third
			// height rule below, a grid 900 px tall gives 300 px cells, with integer division
			// dropping any remainder.
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_vip_marketing, parent, false);

			// 每格高度为网格高度的三分之一
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,parent.getHeight()/3));
			ImageView iconView = (ImageView) convertView
					.findViewById(R.id.iv_item_vip_marketing_icon);

			TextView titleView = (TextView) convertView
					.findViewById(R.id.tv_item_vip_marketing_title);
			LinearLayout buttonLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_item_vip_marketing_button);

			// All three arrays hold six entries, matching getCount, so every position asked for
			// here fills the cell.
			if (position <= iconResIds.length - 1) {
				buttonLayout.setBackgroundResource(backgroundResIds[position]);
				iconView.setImageResource(iconResIds[position]);
				titleView.setText(titles[position]);
			}

			// The click listener gets this adapter and the cell position.
			buttonLayout.setOnClickListener(new MenuClickListener(this, position));

			return convertView;
		}

		HomeMyShopActivity activity;

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// Both help views fall through to the same introduction screen.
		case R.id.rl_home_marketing_headhelp:
		case R.id.tv_home_marketing_help:
			intent = new Intent(this, IntroductionStudyActivity.class);
			break;

		case R.id.ll_home_marketing_bottom:
			intent = new Intent(this, OperationDataActivity.class);

			break;

		case R.id.cciv_home_marketing_logo:
		case R.id.tv_home_marketing_shopname:
			// Switches tabs through MainActivity's static radio group, which must already be set;
			// no intent is built, so the null check below skips startActivity.
			MainActivity.radioGroup.check(R.id.rb_main_settings);
			break;

		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}

	protected static final String TAG = "HomeMyShopActivity";

}

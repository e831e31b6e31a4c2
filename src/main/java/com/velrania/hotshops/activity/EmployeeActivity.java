/*
 * Home screen for employees. It loads promotion banners once, fetches reward info and the
 * new-message count again on every resume, and sends taps to the withdraw, checkout, message, shop
 * QR code and fund record screens. Banners live in the fixed five-slot shareInfos array.
 * SharePagerAdapter shows the filled prefix of that array, and the share button shares the entry
 * at currentShare. requestPromoterInfo uses loadingDialog2, a ProgressDialog built in initView.
 * The withdraw screen receives promoterInfo as an extra, and BankListAdapter lists its bank names.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.EmployeePromoterInfo;
import com.velrania.hotshops.db.EmployeeMsgDao;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

import java.io.File;

/** 店员（角色4）首页：奖励、分享推广图、消息、提现、收款、退出 */
public class EmployeeActivity extends BaseActivity {

	/**
	 * This one share service is used by every banner: BankCardCheckListener.onClick sets its
	 * content and then opens the share panel.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	EmployeeMsgDao msgDao;
	EmployeePromoterInfo promoterInfo;
	ProgressDialog loadingDialog2;
	TextView totalFundView;
	ImageView messageDotView;
	EditText moneyEdit;
	/** 推广图，每张对应一条分享内容 */
	BankCardCheckListener[] shareInfos = new BankCardCheckListener[5];
	/**
	 * currentShare defaults to 0. The share button does nothing while the slot at that index is
	 * null.
	 */
	int currentShare;
	SharePagerAdapter sharePagerAdapter;

	@Override
	void initView() {
		setContentView(R.layout.activity_employee);
		totalFundView = (TextView) findViewById(R.id.tv_employee_total);
		messageDotView = (ImageView) findViewById(R.id.iv_employee_message_dot);
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_employee_share);
		sharePagerAdapter = new SharePagerAdapter();
		viewPager.setAdapter(sharePagerAdapter);
		viewPager.setOnPageChangeListener(new EmployeePageChangeListener(this));
		findViewById(R.id.tv_employee_logout).setOnClickListener(this);
		findViewById(R.id.tv_employee_share).setOnClickListener(this);
		findViewById(R.id.ll_employee_total).setOnClickListener(this);
		findViewById(R.id.rl_employee_withdraw).setOnClickListener(this);
		findViewById(R.id.rl_employee_checkout).setOnClickListener(this);
		findViewById(R.id.rl_employee_message).setOnClickListener(this);
		findViewById(R.id.rl_employee_shopqrcode).setOnClickListener(this);
		findViewById(R.id.rl_employee_fundrecord).setOnClickListener(this);
		loadingDialog2 = new ProgressDialog(this);
		loadingDialog2.setTitle("提示");
		loadingDialog2.setMessage("加载中...");
	}

	@Override
	void initData() {
		msgDao = new EmployeeMsgDao(this);
		loadBanners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests run on every resume, so the reward info and the message badge are fetched
		// each time the screen comes back to the front.
		requestPromoterInfo();
		requestMessageCount();
	}

	/** 加载推广图 */
	final void loadBanners() {
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetBanners", null,
				new BannerLoadCallback(this));
	}

	/** 奖励总额、余额和提现银行 */
	final void requestPromoterInfo() {
		loadingDialog2.show();
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetWithdrawInfo", null,
				new WithdrawInfoCallback(this));
	}

	/** 上次查看消息后的新消息数 */
	final void requestMessageCount() {
		RequestParams params = new RequestParams();
		// The stored lastVisitTime is sent as "time" so the server can count messages newer than
		// it.
		params.put("time", preferences.getString("lastVisitTime", ""));
		NetworkUtil.sendRequest(this, "http://server.example/BusinessData/GetMessageCount", params,
				new MessageCountCallback(this));
	}

	final void clearCache() {
		// A new ClearCacheThread is started with this activity, so its work runs off the UI
		// thread.
		new ClearCacheThread(this).start();
	}

	/**
	 * Deletion is depth-first: children go before their directory, because File.delete fails on a
	 * directory that is not empty. A null listFiles result is skipped, and the results of delete
	 * are ignored.
	 */
	final void deleteRecursive(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursive(child);
				}
			}
		}
		file.delete();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_employee_logout:
			showLogoutDialog();
			break;
		case R.id.tv_employee_share:
			// The share button reuses the current banner's listener, so it does the same as
			// tapping that page.
			if (shareInfos[currentShare] != null)
				shareInfos[currentShare].onClick(v);
			break;
		case R.id.rl_employee_withdraw:
			intent = new Intent(this, EmployeeWithdrawActivity.class);
			intent.putExtra("promoterInfo", promoterInfo);
			break;
		case R.id.rl_employee_checkout:
			intent = new Intent(this, EmployeeCheckout.class);
			break;
		case R.id.rl_employee_message:
			intent = new Intent(this, EmployeeMessageActivity.class);
			break;
		case R.id.rl_employee_shopqrcode:
			intent = new Intent(this, EmployeeShopQrcodeActivity.class);
			break;
		// Both the total-reward area and the fund-record row open the fund record screen.
		case R.id.ll_employee_total:
		case R.id.rl_employee_fundrecord:
			intent = new Intent(this, EmployeeFundRecordActivity.class);
			break;
		default:
			break;
		}
		// Only the navigation cases set intent. Logout and share handle their own action and leave
		// it null.
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void showLogoutDialog() {
		// The confirmation dialog sends OK to LogoutClickListener and cancel to
		// DialogCancelListener, and both are given this dialog.
		Dialog dialog = DialogFactory.createDialog(this, R.layout.alert_dialog);
		((TextView) dialog.findViewById(R.id.tv_alert_content)).setText("确定退出登录？");
		dialog.findViewById(R.id.bt_alert_ok).setOnClickListener(new LogoutClickListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.show();
	}

	/** 一张推广图：图片地址和分享内容，点击即分享 */
	class BankCardCheckListener implements View.OnClickListener {
		/**
		 * url is both the image loaded into the pager page and the link added to the share text.
		 */
		final String url;
		final String content;

		BankCardCheckListener(String url, String content) {
			this.url = url;
			this.content = content;
		}

		@Override
		public void onClick(View v) {
			// The share text is the content, a space, then the url.
			shareService.setShareContent(content + " " + url);
			shareService.openShare(EmployeeActivity.this, false);
		}
	}

	class SharePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			int count = 0;
			while (count < shareInfos.length && shareInfos[count] != null)
				count++;
			return count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(EmployeeActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// position is always below getCount, so the slot is non-null here.
			imageView.setOnClickListener(shareInfos[position]);
			ImageLoader.getInstance().displayImage(shareInfos[position].url, imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so changes
			// to shareInfos appear.
			return POSITION_NONE;
		}
	}

	/** 提现银行下拉列表 */
	class BankListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The list has no rows until promoterInfo is set.
			return promoterInfo == null ? 0 : promoterInfo.getBanks().length;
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
			// A new TextView is built on every call, and convertView is not reused. Text is 15 sp
			// black with 20 px padding on each side.
			TextView view = new TextView(getApplicationContext());
			view.setTextColor(Color.BLACK);
			view.setTextSize(15);
			view.setPadding(20, 20, 20, 20);
			view.setText(promoterInfo.getBanks()[position]);
			return view;
		}
	}
}

/*
 * Edits the coupon page of a shake template and previews the chosen coupon in two views with the
 * shop logo, shop name, title and expiry date. With the "mark" extra set to 0, the existing coupon
 * is read from the intent; otherwise the coupon area stays hidden until one is chosen. Both the
 * add view and the coupon preview open SelectCouponActivity with request code 1000, and
 * onActivityResult fills both previews from the result. Next validates the coupon and names, then
 * posts the template with today's date to edit_model_shakeView via TemplateSetupCallback.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 摇一摇模板设置 优惠券页
 */
public class TemplateSetupConponActivity extends BaseActivity {
	protected static final String TAG = "TemplateSetupConponActivity";

	private TextView addCouponView;
	private LinearLayout couponLayout;
	Context context = this;
	String shopName;
	String title;
	String notes;
	String shopLogo;
	String couponTitle;
	String expiryDate;
	String couponId;
	/**
	 * Sent as the empty string unless the mark-0 path replaces it with the "id" extra.
	 */
	String id = "";
	/**
	 * Replaced from the intent when mark is 0, and always overwritten with today's date in
	 * submitTemplate before sending.
	 */
	String createTime = "2015-5-26";
	/**
	 * Defaults to 2; only 0 is treated as an existing coupon.
	 */
	int mark;

	private TextView shopNameView;
	private TextView titleNameView;
	private TextView dateView;
	private CircleImageView logoView1;
	private TextView shopNameView2;
	private TextView titleNameView2;
	private TextView dateView2;
	private CircleImageView logoView2;

	@Override
	void initView() {
		setContentView(R.layout.activity_templatesetupconpon);
		findViewById(R.id.tv_templatesetupconpon_back).setOnClickListener(this);
		findViewById(R.id.tv_templatesetupconpon_next).setOnClickListener(this);
		addCouponView = (TextView) findViewById(R.id.ll_templatesetupconpon_add);

		shopNameView = (TextView) findViewById(R.id.tv_templatesetupconpon_shopname);
		titleNameView = (TextView) findViewById(R.id.tv_templatesetupconpon_titlename);
		dateView = (TextView) findViewById(R.id.tv_templatesetupconpon_date);
		logoView1 = (CircleImageView) findViewById(R.id.ci_templatesetupconpon_logo1);

		shopNameView2 = (TextView) findViewById(R.id.tv_templatesetupconpon_shopname2);
		titleNameView2 = (TextView) findViewById(R.id.tv_templatesetupconpon_titlename2);
		dateView2 = (TextView) findViewById(R.id.tv_templatesetupconpon_date2);
		logoView2 = (CircleImageView) findViewById(R.id.ci_templatesetupconpon_logo2);

		addCouponView.setOnClickListener(this);
		couponLayout = (LinearLayout) findViewById(R.id.ll_templatesetupconpon_coupon);
		couponLayout.setOnClickListener(this);
	}

	@Override
	void initData() {
		// 获取上个页面传递过来的数据

		shopName = getIntent().getStringExtra("shopName");
		title = getIntent().getStringExtra("ftitle");
		notes = getIntent().getStringExtra("notes");
		// Both preview logos are loaded from this stored URL, which is empty if none was saved.
		shopLogo = preferences.getString("shopLogo", "");
		mark = getIntent().getIntExtra("mark", 2); // mark为0-代表有优惠券

		if (mark == 0) {

			// The extra is read as "creattime", and the coupon title comes from "title" rather
			// than "ftitle".
			createTime = getIntent().getStringExtra("creattime");
			expiryDate = getIntent().getStringExtra("expirydate");
			couponTitle = getIntent().getStringExtra("title");
			couponId = getIntent().getStringExtra("couponid");
			id = getIntent().getStringExtra("id");
			addCouponView.setVisibility(View.GONE);
			couponLayout.setVisibility(View.VISIBLE);

			// These checks are mutually exclusive, and callers using mark 0 must supply a "title"
			// extra because length() is called on it. Example: a 15-character title fails the
			// first two checks and gets sizes 20 and 9.
			if (couponTitle.length() <= 12) {
				titleNameView.setTextSize(24);
				titleNameView2.setTextSize(14);
			}
			if (couponTitle.length() == 13) {
				titleNameView.setTextSize(23);
				titleNameView2.setTextSize(12);
			}
			if (couponTitle.length() > 13) {
				titleNameView.setTextSize(20);
				titleNameView2.setTextSize(9);
			}
			ImageLoader.getInstance().displayImage(shopLogo, logoView1);
			shopNameView.setText(shopName);
			titleNameView.setText(couponTitle);
			dateView.setText("有效日期: " + expiryDate);
			ImageLoader.getInstance().displayImage(shopLogo, logoView2);
			shopNameView2.setText(shopName);
			titleNameView2.setText(couponTitle);
			dateView2.setText("有效日期: " + expiryDate);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_templatesetupconpon_back:
			finish();
			break;
		case R.id.tv_templatesetupconpon_next:
			submitTemplate();
			break;
		case R.id.ll_templatesetupconpon_add:
			// Both entry points share request code 1000, so onActivityResult handles either.
			startActivityForResult(new Intent(context, SelectCouponActivity.class), 1000);
			break;
		case R.id.ll_templatesetupconpon_coupon:
			startActivityForResult(new Intent(context, SelectCouponActivity.class), 1000);
			break;
		default:
			break;
		}
	}

	final void submitTemplate() {
		// A coupon id is required first, then non-empty shop name and title; notes may be empty or
		// null.
		if (TextUtils.isEmpty(couponId)) {
			ToastUtil.showShort(context, "请选择优惠券");
		} else {
			if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(title)) {
				ToastUtil.showShort(context, "商户名/标题不符合规范");
			} else {
				// 向服务器发送数据
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// The date uses the device clock and default time zone, in the form yyyy-MM-dd.
				createTime = sdf.format(new Date());
				RequestParams p = new RequestParams();
				p.put("id", id);
				p.put("maintitle", shopName);
				p.put("subhead", title);
				p.put("remarkse", notes);
				p.put("creattime", createTime);
				p.put("coupon_id", couponId);
				loadingDialog.show();
				NetworkUtil.sendRequest(context, "http://mapp.merchant.example/BusinessData/edit_model_shakeView", p, new TemplateSetupCallback(this));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1000) { // 请求码
			// Any result with non-null data is applied, whatever the resultCode.
			if (data != null) {

				addCouponView.setVisibility(View.GONE);
				couponLayout.setVisibility(View.VISIBLE);
				// The "title" extra must be non-null, since its length picks the sizes below using
				// the same thresholds as initData.
				couponTitle = data.getStringExtra("title");
				expiryDate = data.getStringExtra("expirydate");
				couponId = data.getStringExtra("couponid");

				if (couponTitle.length() <= 12) {
					titleNameView.setTextSize(24);
					titleNameView2.setTextSize(14);
				}
				if (couponTitle.length() == 13) {
					titleNameView.setTextSize(23);
					titleNameView2.setTextSize(12);
				}
				if (couponTitle.length() > 13) {
					titleNameView.setTextSize(20);
					titleNameView2.setTextSize(9);
				}
				ImageLoader.getInstance().displayImage(shopLogo, logoView1);
				shopNameView.setText(shopName);
				titleNameView.setText(couponTitle);
				dateView.setText("有效日期: " + expiryDate);
				ImageLoader.getInstance().displayImage(shopLogo, logoView2);
				shopNameView2.setText(shopName);
				titleNameView2.setText(couponTitle);
				dateView2.setText("有效日期: " + expiryDate);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Lists the shop's coupons and offers the actions for a tapped one. initView builds a reusable
 * two-button dialog kept in useSetupDialog; initData reads the "couponmark" extra, wires the list,
 * registers a share listener on shareService and starts two requests at once, the current coupon
 * page and the SMS service state. The request methods act on fields such as page, couponId and
 * couponContent, which the listeners and callbacks reach through this activity, so those fields
 * must describe the tapped coupon before delete, share or the operation dialog is used.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.CouponAdapter;
import com.velrania.hotshops.bean.ShopCoupon;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券。Extra "couponmark"=2 (短信发送优惠券) leaves out coupons that failed review.
 */
public class CouponActivity extends BaseActivity {
	Context context = this;
	/**
	 * Share service under its own descriptor; setupShare sets its content and initData registers
	 * the share listener on it.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share.coupon");
	PullToRefreshListView couponListView;
	TextView titleView;
	View makeButton;
	CouponAdapter couponAdapter;
	List<ShopCoupon> coupons = new ArrayList<ShopCoupon>();
	/**
	 * Page sent to get_coupon_list, starting at 1.
	 */
	int page = 1;
	int couponMark;
	/** 短信服务开通状态，0 未开通 */
	int couponState;
	String couponStatus;
	String couponTitle;
	String couponCover;
	String couponContent;
	String couponId;
	String shareUrl;
	Dialog useSetupDialog;
	TextView infoText;

	@Override
	void initView() {
		setContentView(R.layout.activity_coupon);
		titleView = (TextView) findViewById(R.id.tv_coupon_title);
		makeButton = findViewById(R.id.tv_coupon_make);
		couponListView = (PullToRefreshListView) findViewById(R.id.lv_coupon_allcoupons);
		titleView.setOnClickListener(this);
		makeButton.setOnClickListener(this);

		// Built once and reused; only its text view is kept so callers can change the message
		// before showing it.
		useSetupDialog = DialogFactory.createDialog(this, R.layout.alert_dialog);
		infoText = (TextView) useSetupDialog.findViewById(R.id.tv_alert_content);
		useSetupDialog.findViewById(R.id.bt_alert_ok).setOnClickListener(new CouponRefreshClickListener(this));
		useSetupDialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new CouponDismissClickListener(this));
	}

	@Override
	void initData() {
		couponMark = getIntent().getIntExtra("couponmark", 0);
		couponAdapter = new CouponAdapter(this, coupons);
		couponListView.setAdapter(couponAdapter);
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
		couponListView.setOnRefreshListener(new CouponListRefreshListener(this));
		shareService.registerListener(new CouponShareListener(this));
		loadingDialog.show();
		// Both requests go out together and neither waits for the other's reply.
		loadCouponList();
		requestCoolingCycle();
	}

	/** 加载优惠券列表 */
	final void loadCouponList() {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		NetworkUtil.sendRequest(context, "http://app.server.example/Bapp/get_coupon_list", params, new CouponListCallback(this));
	}

	/** 查看短信促销冷却期（短信服务开通状态） */
	final void requestCoolingCycle() {
		// Sent with no parameters.
		NetworkUtil.sendRequest(context, "http://app.server.example/businessData/sendPeopleNum", null, new CouponAccountStateCallback(this));
	}

	final void deleteCoupon() {
		RequestParams params = new RequestParams();
		// Deletes whatever couponId currently holds; it has no default and is null until set.
		params.put("id", couponId);
		NetworkUtil.sendRequest(context, "http://app.server.example/Bapp/delete_coupon", params, new CouponDeleteCallback(this));
	}

	/** 分享后告知服务器分享的平台 */
	final void shareCoupon(String platform) {
		RequestParams params = new RequestParams();
		params.put("id", couponId);
		params.put("platform", platform);
		// The platform name goes both into the request and to the callback.
		NetworkUtil.sendRequest(context, "http://app.server.example/Bapp/share_coupon", params, new CouponSendCallback(this, platform));
	}

	final void setupShare() {
		// Content is the coupon text and the share URL joined by one space, e.g. text T and URL U
		// become "T U".
		shareService.setShareContent(couponContent + " " + shareUrl);
	}

	/** 点击优惠券后的操作对话框，按审核状态显示可用的操作 */
	final void showReleasedDialog() {
		Dialog dialog = DialogFactory.createBottomDialog(this, R.layout.alert_dialog_coupon_operation);
		// Status "4" shows the four buttons that need a published coupon and "0" or "3" shows
		// launch instead; e.g. "3" gives launch only, "4" gives SMS, promotion, share and
		// conditions, and any other status hides both groups.
		boolean published = "4".equals(couponStatus);
		boolean editable = "0".equals(couponStatus) || "3".equals(couponStatus);
		int[] publishedIds = { R.id.bt_coupon_operation_sms, R.id.bt_coupon_operation_promotion,
				R.id.bt_coupon_operation_share, R.id.bt_coupon_operation_conditions };
		for (int id : publishedIds) {
			dialog.findViewById(id).setVisibility(published ? View.VISIBLE : View.GONE);
		}
		dialog.findViewById(R.id.bt_coupon_operation_launch).setVisibility(editable ? View.VISIBLE : View.GONE);
		dialog.findViewById(R.id.bt_coupon_operation_launch).setOnClickListener(new CouponMakeLaunchListener(this, dialog));
		dialog.findViewById(R.id.bt_coupon_operation_sms).setOnClickListener(new CouponActivitySendListener(this, dialog));
		dialog.findViewById(R.id.bt_coupon_operation_promotion).setOnClickListener(new CouponPromotionClickListener(this, dialog));
		dialog.findViewById(R.id.bt_coupon_operation_share).setOnClickListener(new CouponSendClickListener(this, dialog));
		dialog.findViewById(R.id.bt_coupon_operation_conditions).setOnClickListener(new CouponConditionsClickListener(this, dialog));
		// Delete and cancel keep their layout visibility for every status.
		dialog.findViewById(R.id.bt_coupon_operation_delete).setOnClickListener(new CouponDeleteClickListener(this, dialog));
		dialog.findViewById(R.id.bt_coupon_operation_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_coupon_title:
			finish();
			break;
		case R.id.tv_coupon_make:
			startActivity(new Intent(this, CouponMakeActivity.class));
			break;
		default:
			break;
		}
	}
}

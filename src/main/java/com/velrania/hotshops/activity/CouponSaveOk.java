/*
 * Screen shown after a coupon is saved, offering SMS promotion to members or sharing. initData
 * reads the extras and asks sendPeopleNum for the member and cooling data, whose callback receives
 * this activity; onClick builds a fresh two-button dialog per tap with createDialog and wires its
 * buttons to listener classes that also get the dialog. sendCouponMessage posts the couponid to
 * issueCouponMsg.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 优惠券保存成功：短信促销或分享。Extras "couponid", "selectcoupon" (1 = 从选择优惠券进入), "shareurl".
 */
public class CouponSaveOk extends BaseActivity {
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	String couponId;
	int selectCoupon;
	String shareUrl;
	/** 会员人数 */
	int memberCount;
	/** 大于0时可以发送 */
	int retryCount;
	String promotionNum;
	/** 下次可发送时间 */
	String extraText = "";

	@Override
	void initView() {
		setContentView(R.layout.activity_couponsaveok);
		findViewById(R.id.tv_couponsaveok_title).setOnClickListener(this);
		findViewById(R.id.tv_couponsaveok_done).setOnClickListener(this);
		findViewById(R.id.bt_couponsaveok_sms).setOnClickListener(this);
		findViewById(R.id.bt_couponsaveok_share).setOnClickListener(this);
	}

	@Override
	void initData() {
		couponId = getIntent().getStringExtra("couponid");
		// Defaults to 0 when absent, in which case done only closes this screen.
		selectCoupon = getIntent().getIntExtra("selectcoupon", 0);
		shareUrl = getIntent().getStringExtra("shareurl");
		loadCoolingCycle();
	}

	/** 查看短信促销冷却期 */
	final void loadCoolingCycle() {
		NetworkUtil.sendRequest(this, "http://api.shopapp.example/businessData/sendPeopleNum", null, new CouponSaveOkInfoListener(this));
	}

	/** 短信促销：把优惠券发送给会员 */
	final void sendCouponMessage() {
		RequestParams params = new RequestParams();
		params.put("couponid", couponId);
		NetworkUtil.sendRequest(this, "http://api.shopapp.example/businessData/issueCouponMsg", params, new CouponSaveOkSendListener(this));
	}

	private Dialog createDialog(String content, String okText) {
		// Builds a new alert on each call; only content and OK text differ, and each caller wires
		// both buttons itself.
		Dialog dialog = DialogFactory.createDialog(this, R.layout.alert_dialog);
		((TextView) dialog.findViewById(R.id.tv_alert_content)).setText(content);
		((Button) dialog.findViewById(R.id.bt_alert_ok)).setText(okText);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog;
		switch (v.getId()) {
		case R.id.tv_couponsaveok_title:
			finish();
			break;
		case R.id.tv_couponsaveok_done:
			// 从选择优惠券进入时回到选择列表
			if (selectCoupon == 1) {
				Intent intent = new Intent(this, SelectCouponActivity.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing SelectCouponActivity in the
				// task, closing the screens above it, instead of stacking a new instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
			// Runs in both cases, so this screen always closes on done.
			finish();
			break;
		case R.id.bt_couponsaveok_sms:
			// 审核通过的优惠券才有分享链接
			if (TextUtils.isEmpty(getIntent().getStringExtra("shareurl"))) {
				// An empty or absent "shareurl" extra takes this under-review branch; the send
				// dialog is offered only when a URL is present.
				dialog = createDialog("优惠券正在审核中，审核通过后才能短信促销", "知道了");
				dialog.findViewById(R.id.bt_alert_ok).setOnClickListener(new CouponSaveOkAuditListener(this, dialog));
				dialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new CouponSaveOkCancelListener(this, dialog));
			} else {
				// memberCount is whatever the info callback set; before that reply arrives the
				// text shows 0.
				dialog = createDialog("把优惠券用短信发送给本店" + memberCount + "位会员", "发送");
				dialog.findViewById(R.id.bt_alert_ok).setOnClickListener(new CouponSaveOkSendClickListener(this, dialog));
				dialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new CouponSaveOkDismissListener(this, dialog));
			}
			dialog.show();
			break;
		case R.id.bt_couponsaveok_share:
			dialog = createDialog("把优惠券分享给好友", "分享");
			dialog.findViewById(R.id.bt_alert_ok).setOnClickListener(new CouponSaveOkShareListener(this, dialog));
			dialog.findViewById(R.id.bt_alert_cancle).setOnClickListener(new CouponSaveOkCancelListener(this, dialog));
			dialog.show();
			break;
		default:
			break;
		}
	}
}

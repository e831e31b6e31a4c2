/*
 * Main merchant screen that shows shop, coupon, VIP and router summaries and sends taps on them to
 * other screens. Every onResume reloads the business info and service status through network
 * handlers, and repaints the message icon from locally stored push messages. Router, VIP and
 * coupon taps depend on currentStatus and hasCoupon, which the shown code only reads; until
 * currentStatus leaves -1 those taps do nothing. The router dialogs are built in showXifenDialog,
 * which the response handlers reach through the static showXifenDialogFor.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.db.PushMsgDao;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 一级界面主界面
 */
public class HomeActivity extends BaseActivity {

	protected static final String TAG = "HomeActivity";

	TextView tvCouponNum;
	TextView tvCouponArrow;
	TextView tvShopName;
	TextView tvRouterNum;
	TextView tvRouterArrow;
	TextView tvVipNum;
	TextView tvVipArrow;
	TextView tvShopAddr;
	ImageView ivShopLogo;
	private ImageView ivHomeMessage;
	/**
	 * Picks which screen openCoupon opens: the coupon list when true, the coupon creation screen
	 * when false.
	 */
	boolean hasCoupon;

	/**
	 * -1 means no service status is known yet; onRouterClick, openVipManager and openCoupon all
	 * ignore taps while it holds.
	 */
	int currentStatus = -1; // 服务状态

	@Override
	void initView() {
		setContentView(R.layout.activity_home);
		ivHomeMessage = (ImageView) findViewById(R.id.iv_home_message);
		tvCouponNum = (TextView) findViewById(R.id.tv_home_coupon_num);
		tvCouponArrow = (TextView) findViewById(R.id.tv_home_coupon_arrow);
		tvVipNum = (TextView) findViewById(R.id.tv_home_vip_num);
		tvVipArrow = (TextView) findViewById(R.id.tv_home_vip_arrow);
		tvRouterNum = (TextView) findViewById(R.id.tv_home_router_num);
		tvRouterArrow = (TextView) findViewById(R.id.tv_home_router_arrow);
		tvShopName = (TextView) findViewById(R.id.tv_home_shopname);
		tvShopAddr = (TextView) findViewById(R.id.tv_home_shopaddr);
		ivShopLogo = (ImageView) findViewById(R.id.iv_home_shoplogo);
		ivHomeMessage.setOnClickListener(this);
		findViewById(R.id.rl_home_coupon).setOnClickListener(this);
		findViewById(R.id.rl_home_vip).setOnClickListener(this);
		findViewById(R.id.rl_home_router).setOnClickListener(this);
	}

	@Override
	void initData() {
		// Nothing todo
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_home_message:
				openMessages();
				break;
			case R.id.rl_home_coupon:
				openCoupon();
				break;
			case R.id.rl_home_vip:
				openVipManager();
				break;
			case R.id.rl_home_router:
				onRouterClick();
				break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume rather than once in initData, so changes made on other screens show
		// when the user comes back.
		loadBusinessInfo();
		loadServiceStatus();
		refreshMessageIcon();
	}

	/** 加载商家信息 */
	final void loadBusinessInfo() {
		NetworkUtil.sendRequest(this, "http://api.merchant.example/businessData/get_business_info", null, new BusinessInfoHandler(this));
	}

	/** 加载商家申请服务状态 */ 
	final void loadServiceStatus() {
		NetworkUtil.sendRequest(this, "http://api.merchant.example/BusinessData/Get_service_status", null, new ServiceStatusHandler(this));
	}

	/** 根据是否有消息刷新message图标 */
	private void refreshMessageIcon() {
		// A new DAO is made on each call; the icon shows the has-message image only when at least
		// one stored push message is unread.
		PushMsgDao dao = new PushMsgDao(this);
		if (dao.hasUnread()) {
			ivHomeMessage.setImageResource(R.drawable.home_has_msg);
		} else {
			ivHomeMessage.setImageResource(R.drawable.home_no_msg);
		}

	}

	/** 进入消息界面 */
	private void openMessages() {
		Intent intent = new Intent(this, MessageActivity.class);
		startActivity(intent);
	}

	/** 供回调类调用，显示提示框 */
	static void showXifenDialogFor(HomeActivity activity, int type) {
		activity.showXifenDialog(type);
	}

	/** 显示提示框 */
	private void showXifenDialog(int type) {
		// Falls back to "未知" when no shop name is stored, so the analytics event always carries a
		// label.
		String shopName = preferences.getString("shopName", "未知");
		MobclickAgent.onEvent(getApplicationContext(), "xifenbutton", shopName);
		Dialog dialog = DialogFactory.createDialog(this, R.layout.alert_dialog_xifen);

		// One layout serves every variant. Type 0 keeps the layout's own text and wires the apply
		// listener. Types 1, 2 and 100 rewrite the image, title, text and button label. Any other
		// value only wires DefaultDialogOkListener on the button.
		switch (type) {
		case 0:
			dialog.findViewById(R.id.bt_alert_dialog_xifen_ok).setOnClickListener(new RouterApplyOkListener(this, dialog));
			dialog.show();
			break;
		case 1:
			TextView tvZwTitle = (TextView) dialog.findViewById(R.id.tv_alert_dialog_xifen_title);
			tvZwTitle.setText("等待安装");
			TextView tvZwDesc = (TextView) dialog.findViewById(R.id.tv_alert_dialog_xifen_desc);
			tvZwDesc.setText("请等待优店工作人员上门安装\n您也可以拨打客服电话与我们联系\n\n400-555-0100");
			Button btnZwOk = (Button) dialog.findViewById(R.id.bt_alert_dialog_xifen_ok);
			btnZwOk.setText("立即咨询");
			btnZwOk.setOnClickListener(new XifenConsultListener(this, dialog));
			dialog.show();
			break;
		case 2:
			ImageView ivRoute = (ImageView) dialog.findViewById(R.id.iv_alert_dialog_xifen_route);
			ivRoute.setImageResource(R.drawable.route_light);
			TextView tvSpTitle = (TextView) dialog.findViewById(R.id.tv_alert_dialog_xifen_title);
			tvSpTitle.setText("粉丝加速不够快？\n来优店商家沙龙!");
			TextView tvSpDesc = (TextView) dialog.findViewById(R.id.tv_alert_dialog_xifen_desc);
			String desc = "分享您对营销的认识，\n听听优秀同行们的互联网营销经验。\n\n活动详情关注认证公众号：\n优店商家\n（微信号：shopdemo）";
			tvSpDesc.setText(desc);
			Button btnSpOk = (Button) dialog.findViewById(R.id.bt_alert_dialog_xifen_ok);
			btnSpOk.setText("立即咨询");
			btnSpOk.setOnClickListener(new XifenShareConsultListener(this, dialog));
			dialog.show();
			break;

		case 100:
			ImageView ivRoute100 = (ImageView) dialog.findViewById(R.id.iv_alert_dialog_xifen_route);
			ivRoute100.setImageResource(R.drawable.todayincome);
			TextView tvTitle100 = (TextView) dialog.findViewById(R.id.tv_alert_dialog_xifen_title);
			tvTitle100.setText("\"粉丝变钱\"系列招式即将上线！");
			TextView tvSpDesc100 = (TextView) dialog.findViewById(R.id.tv_alert_dialog_xifen_desc);
			StringBuffer sb100 = new StringBuffer();
			sb100.append("【代金券】-- 提前消费，粉丝跑不了\n");
			sb100.append("【今日收益】-- 将统计您的所有收入\n\n");
			sb100.append("申请即有机会优先试用!");
			tvSpDesc100.setText(sb100.toString());
			Button btnSpOk100 = (Button) dialog.findViewById(R.id.bt_alert_dialog_xifen_ok);
			btnSpOk100.setText("立即咨询");
			btnSpOk100.setOnClickListener(new IncomeConsultListener(this, dialog));
			dialog.show();
			break;

		default:
			Button btnDefaultOk = (Button) dialog.findViewById(R.id.bt_alert_dialog_xifen_ok);
			btnDefaultOk.setOnClickListener(new DefaultDialogOkListener(this, dialog));
			dialog.show();
			break;
		}

		// Set after the switch so that every variant, including unknown types, also gets
		// DefaultDialogOkListener on its outer container.
		View llDialogXifen = dialog.findViewById(R.id.ll_alert_dialog_xifen);
		llDialogXifen.setOnClickListener(new DefaultDialogOkListener(this, dialog));
	}

	/**
	 * Sends the requested application type and passes the same type to SubapplyResponseHandler, so
	 * the response can be matched to what was requested; it uses the application context rather
	 * than the activity.
	 */
	protected void subscribeApply(String type) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		NetworkUtil.sendRequest(getApplicationContext()
				, "http://api.merchant.example/businessData/Subapplyfun"
				, params
				, new SubapplyResponseHandler(this, type));
	}

	/** 路由点击处理 */
	private void onRouterClick() {
		// Example: status 1 opens dialog type 1 (waiting for install), status 2 opens
		// ShopPromotionActivity, and any other known status, such as 0 or 3, opens dialog type 0
		// with the apply button.
		switch (currentStatus) {
		case -1:
			break;
		case 1:
			showXifenDialog(1);
			break;
		case 2:
			Intent router2Intent = new Intent(this, ShopPromotionActivity.class);
			startActivity(router2Intent);
			break;
		default:
			showXifenDialog(0);
			break;
		}
	}

	/** 进入Vip */
	private void openVipManager() {
		// Guarded by the same -1 check as the other summary rows.
		if (currentStatus != -1) {
			Intent intent = new Intent(this, VipManagerActivity.class);
			startActivity(intent);
		}
	}

	/** 打开优惠券处理 */
	private void openCoupon() {
		if (currentStatus != -1) {
			Intent intent;
			if (hasCoupon) {
				intent = new Intent(this, CouponActivity.class);
			} else {
				intent = new Intent(this, CouponMakeActivity.class);
			}
			startActivity(intent);
		}
	}

}

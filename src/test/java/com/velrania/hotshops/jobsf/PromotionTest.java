/*
 * Drives the merchant's promotion, SMS-purchase and feedback screens under Robolectric. Each test
 * is logged in against the server that AppDriver supplies. Tests start a screen with
 * AppDriver.start and click its views by id. They let pending work run with AppDriver.idle and
 * take the screen a click opened from AppDriver.next. Results are checked in two ways: the latest
 * toast text, and the merchant JSON taken in setUp, which the tests seed before a screen starts
 * and read back after the screen has written to the server.
 */
package com.velrania.hotshops.jobsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.CouponActivity;
import com.velrania.hotshops.activity.FeedbackActivity;
import com.velrania.hotshops.activity.MessagePromotionActivity;
import com.velrania.hotshops.activity.ReleasePreviewActivity;
import com.velrania.hotshops.activity.SMSPromotionActivity;
import com.velrania.hotshops.activity.SmsToBuyActivity;
import com.velrania.hotshops.activity.SmsToBuyStateActivity;
import com.velrania.hotshops.activity.VipActivity;
import com.velrania.hotshops.activity.WeChatPromotionActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F1 push promotion, F3 SMS hub, F4 buy SMS, F5 WeChat promotion, F13 old marketing screen, F19 feedback form. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	private StubServer server;
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		merchant = server.merchant("13800138000");
	}

	@After
	public void tearDown() {
		// Runs after every test, a failed one included, so the server that setUp took is always
		// stopped.
		server.stop();
	}

	/**
	 * Types the promotion text, then clicks the title bar's text view, which acts as the publish
	 * control on MessagePromotionActivity.
	 */
	private void publish(Activity screen, String text) {
		((EditText) screen.findViewById(R.id.et_activity_messagepromotion_promotionquan)).setText(text);
		screen.findViewById(R.id.tv_include_public_title_text).performClick();
	}

	@Test
	public void pushToAllMembersOnceADay() throws Exception {
		Activity screen = AppDriver.start(MessagePromotionActivity.class);
		// Empty text gets the enter-content toast.
		publish(screen, "");
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		// 八折 is 2 characters, under the 6-character minimum that the toast names; the 8-character
		// text below passes.
		publish(screen, "八折");
		assertEquals("消息内容不能少于6个字", ShadowToast.getTextOfLatestToast());
		publish(screen, "新品上市全场八折");
		// A valid text first opens a confirm dialog, and the publish goes ahead through its OK
		// button.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_ok).performClick();
		// Lets the publish request's reply be handled, so the success toast exists before it is
		// read.
		AppDriver.idle();
		// Checked by prefix because the toast ends with the next allowed time, which depends on
		// when the test runs.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布消息成功，下次可发布时间:"));
		// The text is read back from the first entry of the merchant's pushMessages.
		assertEquals("新品上市全场八折", merchant.getJSONArray("pushMessages").getJSONObject(0).getString("content"));

		// A second screen is given a valid 8-character text and still gets the cooldown toast, so
		// the refusal comes from the earlier send and not from the text check.
		Activity again = AppDriver.start(MessagePromotionActivity.class);
		publish(again, "明天继续八折优惠");
		assertEquals("处于冷却期！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsHubNeedsMembers() throws Exception {
		Activity hub = AppDriver.start(SMSPromotionActivity.class);
		hub.findViewById(R.id.ly_sms_send_custom_msg).performClick();
		// Before any member is added, the custom-message entry answers with the no-members toast.
		assertEquals("您还没有添加会员!", ShadowToast.getTextOfLatestToast());
		// One member is put straight into the merchant's vips. The hub is then started afresh so
		// that its check sees the member, and the click opens the release preview.
		merchant.getJSONArray("vips").put(new JSONObject().put("fans_id", "1").put("phone", "13911112222").put("nickname", "老张").put("time", "2024-01-01").put("arrive_num", "0"));
		hub = AppDriver.start(SMSPromotionActivity.class);
		hub.findViewById(R.id.ly_sms_send_custom_msg).performClick();
		assertTrue(AppDriver.next(hub) instanceof ReleasePreviewActivity);
	}

	/**
	 * Runs one purchase attempt on a new buy screen: first package, the given pay-type row, then
	 * pay. payType is a list position. The tests use 1 for paying from the balance, which falls
	 * back to Alipay when the balance is short, and 0 for WeChat. The idle before returning lets
	 * the order request and any payment answer be handled.
	 */
	private SmsToBuyActivity pickPackage(int payType) {
		SmsToBuyActivity buy = AppDriver.start(SmsToBuyActivity.class);
		// The combo pager's first child is taken as the grid of its first page.
		GridView grid = (GridView) ((ViewPager) buy.findViewById(R.id.vp_smstobuy_combo)).getChildAt(0);
		// getView with a null convert view builds a cell to pass along with position 0;
		// performItemClick hands it to the grid's item listener.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		ListView payTypes = (ListView) buy.findViewById(R.id.lv_smstobuy_paytype);
		payTypes.performItemClick(payTypes.getAdapter().getView(payType, null, payTypes), payType, payType);
		buy.findViewById(R.id.bt_smstobuy_pay).performClick();
		AppDriver.idle(600);
		return buy;
	}

	@Test
	public void smsPackageIsPaidFromTheBalanceOrOnline() throws Exception {
		// The balance drops from 15.00 to 5.00, so the first package costs 10.00 and gives 100
		// messages, as the state screen and the surplus count both show.
		merchant.put("accountbalance", "15.00");
		int before = merchant.getJSONObject("sms").getInt("surplus");
		SmsToBuyActivity buy = pickPackage(1);
		Activity result = AppDriver.next(buy);
		assertTrue(result instanceof SmsToBuyStateActivity);
		assertTrue(AppDriver.text(result).contains("100条"));
		assertEquals("5.00", merchant.getString("accountbalance"));
		assertEquals(before + 100, merchant.getJSONObject("sms").getInt("surplus"));

		// the balance falls short: Alipay answers unpaid, then a paid order
		buy = pickPackage(1);
		// With 5.00 left, under the 10.00 price, the order goes to Alipay. PayTask answers
		// cancelled, so no result screen opens, yet the order stays recorded in smsOrders.
		assertNull(AppDriver.next(buy));
		assertEquals(1, server.data.getJSONObject("smsOrders").length());
		// Makes the next PayTask.pay succeed. The retry creates a second order, and this time the
		// state screen opens.
		PayTask.payNextOrder();
		buy = pickPackage(1);
		assertTrue(AppDriver.next(buy) instanceof SmsToBuyStateActivity);
		// WeChat: the order is made, no WeChat app pays it
		buy = pickPackage(0);
		// Position 0 makes a third order that nothing pays, so no screen follows and the order
		// count reaches 3.
		assertNull(AppDriver.next(buy));
		assertEquals(3, server.data.getJSONObject("smsOrders").length());
	}

	@Test
	public void weChatPromotionOpensCoupons() throws Exception {
		Activity screen = AppDriver.start(WeChatPromotionActivity.class);
		screen.findViewById(R.id.ly_wc_prtion).performClick();
		assertTrue(AppDriver.next(screen) instanceof CouponActivity);
	}

	@Test
	public void oldMarketingScreenListsCouponsAndPushedMessages() throws Exception {
		// Seeds one coupon and one pushed message, with push.lastsend set to the current time,
		// before the screen starts so that its first load includes them.
		merchant.getJSONArray("coupons").put(new JSONObject().put("id", "1").put("title", "满100减20").put("explain", "全场通用")
				.put("validdata", "2024-01-01至2099-12-31").put("type", "1").put("shareurl", "").put("usednum", "0"));
		merchant.put("pushMessages", new JSONArray().put(new JSONObject().put("content", "周末八折").put("category", "0").put("time", System.currentTimeMillis())));
		merchant.getJSONObject("push").put("lastsend", System.currentTimeMillis());
		VipActivity screen = AppDriver.start(VipActivity.class);
		// Lets the screen's loads finish before its list adapters are counted.
		AppDriver.idle();
		// Each list must hold exactly the single seeded entry.
		assertTrue(((ListView) screen.findViewById(R.id.lv_vip_coupon)).getAdapter().getCount() == 1);
		assertTrue(((ListView) screen.findViewById(R.id.lv_vip_message)).getAdapter().getCount() == 1);
		// The release control answers with a dialog; the test checks only that one is showing, not
		// what it says.
		screen.findViewById(R.id.tv_vip_release).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void feedbackFormIsSent() throws Exception {
		Activity screen = AppDriver.start(FeedbackActivity.class);
		// Submitting with no text gives the empty-content toast.
		screen.findViewById(R.id.bt_feedback_sumbit).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.et_feedback_content)).setText("希望增加导出功能");
		screen.findViewById(R.id.bt_feedback_sumbit).performClick();
		// The reply is handled before the success toast is read; the text then appears as the
		// first of the merchant's feedbacks.
		AppDriver.idle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加导出功能", merchant.getJSONArray("feedbacks").getJSONObject(0).getString("content"));
	}
}

/*
 * Covers the SMS release screen, the WiFi promotion screens and member privilege rules. Each test
 * runs against a stub server whose merchant record it edits before starting a screen and reads
 * afterwards. setUp seeds three member phones, so the SMS target count and the balance left after
 * a send follow from that number. Steps follow a user's order, and each toast or dialog is read
 * right after the click that raises it.
 */
package com.velrania.hotshops.jobse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.PrivilegedSetupActivity;
import com.velrania.hotshops.activity.PromotionSetupActivity;
import com.velrania.hotshops.activity.ReleasePreviewActivity;
import com.velrania.hotshops.activity.ShopPromotionActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E10 send an SMS, E15 the WiFi promotion info, E16 publish the in-store WiFi promotion, E17 member privileges. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	private StubServer server;
	/**
	 * The stub's own merchant object; changes made here before a screen starts are what the app
	 * loads.
	 */
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
		merchant = server.merchant("13800138000");
		// Three phones that differ only in the last digit.
		for (int i = 0; i < 3; i++)
			merchant.getJSONArray("vips").put(new JSONObject().put("phone", "1390000000" + i));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void smsToAllMembers() throws Exception {
		ReleasePreviewActivity screen = AppDriver.start(ReleasePreviewActivity.class);
		ListView targets = screen.findViewById(R.id.lv_releasepreview_radio);
		// Passes the real row view at position 0, so the click goes through the list's listener
		// like a tap on the first target.
		targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
		AppDriver.idle();
		// Three matches the members seeded in setUp.
		assertTrue(AppDriver.text(screen), AppDriver.text(screen).contains("发送到本店会员3人"));
		EditText content = screen.findViewById(R.id.et_releasepreview_content);
		content.setText("新品上市");
		screen.findViewById(R.id.tv_include_public_title_text).performClick();
		// "新品上市" has 4 characters, under the 6 required; the 11-character text below passes.
		assertEquals("消息内容不能少于6个字", ShadowToast.getTextOfLatestToast());
		content.setText("本周新品上市，全场八折");
		screen.findViewById(R.id.tv_include_public_title_text).performClick();
		// Publishing asks for confirmation first, and the send happens on its OK button.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_goods_edit_confirm_ok).performClick();
		AppDriver.idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布消息成功"));
		assertEquals(97, merchant.getJSONObject("sms").getInt("surplus"));
		// A successful send closes the screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void smsTextStopsAtTheLengthLimit() {
		ReleasePreviewActivity screen = AppDriver.start(ReleasePreviewActivity.class);
		EditText content = screen.findViewById(R.id.et_releasepreview_content);
		// Types 82 characters, 2 letters plus 80 repeats. The field keeps 66 and shows the limit
		// toast, so 16 are dropped.
		content.setText("ab" + new String(new char[80]).replace('\0', '惠'));
		assertEquals(66, content.getText().length());
		assertEquals("消息长度已达最大值", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsAccountUnderReviewCannotSend() throws Exception {
		// With account state 0 the screen shows the pending-application notice instead of the send
		// form.
		merchant.getJSONObject("sms").put("accountstate", 0);
		ReleasePreviewActivity screen = AppDriver.start(ReleasePreviewActivity.class);
		assertTrue(AppDriver.text(screen).contains("您的开通申请仍在审核中"));
	}

	@Test
	public void wifiPromotionInfo() throws Exception {
		// With router type 2 on the server, the info screen names the shop, its address and the
		// router.
		merchant.getJSONObject("router").put("type", 2);
		String text = AppDriver.text(AppDriver.start(PromotionSetupActivity.class));
		assertTrue(text, text.contains("热店示范店") && text.contains("示范路1号") && text.contains("路由器"));
	}

	@Test
	public void publishInStorePromotionWithAShortLink() throws Exception {
		// The push flag is set both on the server and in the intent, with router type 1, and with
		// these the screen offers publishing.
		merchant.put("is_push", 1);
		merchant.getJSONObject("router").put("type", 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPromotionActivity.class).putExtra("is_push", 1).putExtra("type", 1);
		ShopPromotionActivity screen = AppDriver.start(ShopPromotionActivity.class, intent);
		assertTrue(AppDriver.text(screen).contains("发布"));
		((EditText) screen.findViewById(R.id.et_activity_shoppromotion_promotionquan)).setText("进店连WiFi，饮品第二杯半价");
		screen.findViewById(R.id.b_activity_shoppromotion_newlink).performClick();
		android.app.Dialog link = ShadowDialog.getLatestDialog();
		((EditText) link.findViewById(R.id.et_dialog_net_edit)).setText("不是网址");
		// An entry that is not a link is refused, and the same dialog is reused for a second try.
		link.findViewById(R.id.bt_dialog_net_edit_save).performClick();
		assertEquals("网址格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) link.findViewById(R.id.et_dialog_net_edit)).setText("http://www.example.com/menu");
		link.findViewById(R.id.bt_dialog_net_edit_save).performClick();
		AppDriver.idle();
		// The saved link is replaced by the stub's first short link.
		assertTrue(AppDriver.text(screen).contains("http://t.storefront.example/1"));
		screen.findViewById(R.id.tv_include_public_title_text).performClick();
		AppDriver.idle();
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The published text and short link are stored on the merchant's in-store record.
		assertEquals("进店连WiFi，饮品第二杯半价", merchant.getJSONObject("instore").getString("content"));
		assertEquals("http://t.storefront.example/1", merchant.getJSONObject("instore").getString("storesurl"));
	}

	@Test
	public void shopWithoutWifiIsSentToSetItUp() {
		// With no extras and no router set up, the screen offers WiFi setup instead.
		Activity screen = AppDriver.start(ShopPromotionActivity.class);
		assertTrue(AppDriver.text(screen).contains("设置WiFi"));
		assertTrue(AppDriver.text(screen).contains(screen.getString(R.string.shopyiapply_fontwifi)));
	}

	@Test
	public void addAndDeleteAPrivilege() throws Exception {
		PrivilegedSetupActivity screen = AppDriver.start(PrivilegedSetupActivity.class);
		// The add dialog is confirmed with its defaults, so the rule's count and discount are read
		// back from the server, not fixed here.
		screen.findViewById(R.id.tv_userprerogativesetting_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_addrule_alert_ok).performClick();
		AppDriver.idle();
		assertEquals(1, merchant.getJSONArray("privileges").length());
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.lv_userprerogativesetting_pricileged)).getRefreshableView();
		JSONObject rule = merchant.getJSONArray("privileges").getJSONObject(0);
		// Row 1 is the first rule, and its text is built from the stored visit count and discount.
		assertEquals("到店" + rule.getString("count") + "次，享受" + rule.getString("discount") + "折优惠", ((android.widget.TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_userprerogativesetting_discount1)).getText().toString());
		// the same visit count again is refused
		screen.findViewById(R.id.tv_userprerogativesetting_add).performClick();
		// The same defaults give the same visit count, which is refused.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_addrule_alert_ok).performClick();
		AppDriver.idle();
		assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
		// Long-pressing the row opens a popup, and clicking its content deletes the rule, leaving
		// none.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(1, null, rows), 1, 0);
		org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
		AppDriver.idle();
		assertEquals(0, merchant.getJSONArray("privileges").length());
	}
}

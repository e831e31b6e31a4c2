/*
 * Checks the link that can go with a push message on MessagePromotionActivity, against a
 * StubServer. The link can be typed or pasted into a dialog, come from a chosen coupon, or come
 * from third-party goods. setUp marks the app logged in, takes a server and adds a coupon to the
 * merchant. Each test reads the shortened link from the screen and the sent push from the
 * merchant's pushMessages. choose drives a picker screen by hand: it starts the activity the entry
 * asked for, taps a row and feeds the picker's result back to the screen.
 */
package com.velrania.hotshops.jobse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.HtmlActivity;
import com.velrania.hotshops.activity.MessagePromotionActivity;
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

/** F2 a link on the push message: typed or pasted, from a coupon, from third-party goods. */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {
	private StubServer server;
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
		merchant = server.merchant("13800138000");
		// A coupon with its own share URL; its explain text is what the push message takes when it
		// is chosen.
		merchant.getJSONArray("coupons").put(new JSONObject().put("id", "2").put("title", "买一送一").put("explain", "到店消费买一送一").put("type", "4")
				.put("shareurl", "http://p.storefront.example/coupon/2").put("validdata", "2026-1-1至2027-1-1"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void typedOrPastedLinkIsShortenedAndPushedWithTheText() throws Exception {
		MessagePromotionActivity screen = AppDriver.start(MessagePromotionActivity.class);
		screen.findViewById(R.id.b_activity_messagepromotion_newlink).performClick();
		Dialog link = ShadowDialog.getLatestDialog();
		EditText address = link.findViewById(R.id.et_dialog_net_edit);
		// A long click pastes from the clipboard; with nothing on it, a toast says so.
		address.performLongClick();
		assertEquals("剪贴板无数据", ShadowToast.getTextOfLatestToast());
		((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setText("不是网址");
		// The pasted text is not a URL, so save refuses it and the dialog stays.
		address.performLongClick();
		link.findViewById(R.id.bt_dialog_net_edit_save).performClick();
		assertEquals("网址格式不正确", ShadowToast.getTextOfLatestToast());
		address.setText("http://www.example.com/menu");
		link.findViewById(R.id.bt_dialog_net_edit_save).performClick();
		AppDriver.idle();
		assertFalse(link.isShowing());
		// The saved URL comes back shortened, and the short link is shown with the message.
		assertEquals("http://t.storefront.example/1", text(screen, R.id.tv_activity_messagepromotion_shortlink));

		((EditText) screen.findViewById(R.id.et_activity_messagepromotion_promotionquan)).setText("本周新品上市，全场八折");
		screen.findViewById(R.id.tv_include_public_title_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_ok).performClick();
		// The push is sent after the confirm dialog's OK; the test waits until the server has
		// stored it.
		AppDriver.until(() -> merchant.has("pushMessages"));
		AppDriver.idle();
		// The message pushed is the typed text with the short link appended directly.
		assertEquals("本周新品上市，全场八折http://t.storefront.example/1", merchant.getJSONArray("pushMessages").getJSONObject(0).getString("content"));

		screen.findViewById(R.id.tv_activity_messagepromotion_shortlink).performClick();
		// Tapping the short link opens it in HtmlActivity.
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://t.storefront.example/1", page.getStringExtra("url"));
	}

	@Test
	public void couponOrThirdPartyGoodsBringTextAndLink() throws Exception {
		MessagePromotionActivity screen = AppDriver.start(MessagePromotionActivity.class);
		EditText message = screen.findViewById(R.id.et_activity_messagepromotion_promotionquan);
		choose(screen, R.id.tv_messagepromotion_selectcoupon, R.id.lv_selectcoupon_allcoupons);
		// The chosen coupon fills the message with its explain text and locks it against editing.
		assertEquals("到店消费买一送一", message.getText().toString());
		assertFalse(message.isEnabled());
		assertEquals("http://t.storefront.example/1", text(screen, R.id.tv_activity_messagepromotion_shortlink));
		screen.findViewById(R.id.tv_include_public_title_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_ok).performClick();
		AppDriver.until(() -> merchant.has("pushMessages"));
		// The push names the coupon by its id.
		assertEquals("2", merchant.getJSONArray("pushMessages").getJSONObject(0).getString("couponid"));
		// Clear unlocks the message and hides the short link.
		screen.findViewById(R.id.tv_activity_messagepromotion_clear).performClick();
		assertTrue(message.isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.tv_activity_messagepromotion_shortlink).getVisibility());

		choose(screen, R.id.tv_messagepromotion_thirdparty, R.id.lv_merchantsinformationlist);
		assertEquals("有机大米5kg", message.getText().toString());
		assertEquals("http://t.storefront.example/2", text(screen, R.id.tv_activity_messagepromotion_shortlink));
		// The server recorded the goods page as the second URL it shortened, matching the link
		// ending in 2.
		assertEquals("http://mall.partner.example/goods/9001", server.data.getJSONArray("shortlinks").getString(1));
	}

	private static void choose(Activity screen, int entry, int list) throws Exception {
		screen.findViewById(entry).performClick();
		// The entry starts the picker for a result; its intent is taken so the picker can be
		// started with the same extras.
		Intent asked = shadowOf(screen).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Activity picker = AppDriver.start((Class<Activity>) Class.forName(asked.getComponent().getClassName()), asked);
		((PullToRefreshListView) picker.findViewById(list)).getRefreshableView().performItemClick(null, 1, 0);
		// Hands the picker's result code and data back to the screen as the reply to the intent it
		// sent.
		shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppDriver.idle();
	}

	@Test
	public void noThirdPartyGoodsHidesTheirEntry() throws Exception {
		// The server answers with no third-party goods.
		server.data.put("thirdparty", new JSONArray());
		Activity screen = AppDriver.start(MessagePromotionActivity.class);
		// Idle lets the reply arrive before the entry's visibility is checked.
		AppDriver.idle();
		assertEquals(View.GONE, screen.findViewById(R.id.tv_messagepromotion_thirdparty).getVisibility());
	}
}

/*
 * Checks customer-facing screens (the fan list, the iBeacon and shake pages, and the feedback
 * chat) against a stub server whose merchant JSON the tests edit directly. setUp starts the
 * server, logs in and keeps the live record for one merchant number. Tests seed that record before
 * starting a screen and read the screen back through AppDriver.text. To see what the app sent,
 * they read the record itself, and tearDown stops the server.
 */
package com.velrania.hotshops.jobsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.FanslistActivity;
import com.velrania.hotshops.activity.FeedbackAdviceActivity;
import com.velrania.hotshops.activity.WeChatShakeaShakeActivity;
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

/** F6 iBeacon state, F7 shake pages, F14 fans, F18 feedback chat. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
	private StubServer server;
	/**
	 * Live record served by the stub: edits here are what the next screen load sees, and data the
	 * app posts lands here.
	 */
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		merchant = server.merchant("13800138000");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds one fan record in which only visit count, online flag, mark and last arrival vary;
	 * the other fields are fixed strings.
	 */
	private static JSONObject fan(String visits, String online, String mark, String last) throws Exception {
		return new JSONObject().put("arrivenum", visits).put("from", "1").put("sex", "2").put("online", online).put("mark", mark)
				.put("lastArrive", last).put("getCoupon", "1").put("validateCoupon", "0");
	}

	@Test
	public void fansAreCountedAndSortedByVisits() throws Exception {
		// Two fans: nine visits, offline, marked 老顾客; and one visit, online, with an empty mark.
		merchant.put("fans", new JSONArray().put(fan("9", "0", "老顾客", "2024-01-01")).put(fan("1", "1", "", "2024-03-01")));
		Activity screen = AppDriver.start(FanslistActivity.class);
		String shown = AppDriver.text(screen);
		// Total 2; online 1 counts only the second fan's online flag of "1".
		assertTrue(shown, shown.contains("粉丝总数：2    在线：1"));
		// Before sorting, the empty-mark fan, shown with the placeholder name, comes first.
		assertTrue(shown.indexOf("TA很懒，没有留下名字") < shown.indexOf("老顾客"));
		// The sort toggle puts the nine-visit fan ahead of the one-visit fan.
		screen.findViewById(R.id.tv_fanslist_sort).performClick();
		AppDriver.idle();
		shown = AppDriver.text(screen);
		assertTrue(shown, shown.indexOf("老顾客") < shown.indexOf("TA很懒，没有留下名字"));
	}

	@Test
	public void beaconStateAndShakePagesShow() throws Exception {
		Activity none = AppDriver.start(WeChatShakeaShakeActivity.class);
		// With no beacon set up, the page offers to apply for one.
		assertTrue(AppDriver.text(none).contains("您还没有配置iBeacon?"));
		none.findViewById(R.id.tv_wechatshake_applyibeacon).performClick();
		// Apply link, then the data form, then submit, then the next screen's apply button, in
		// that order.
		Activity form = AppDriver.next(none);
		((EditText) form.findViewById(R.id.et_submitteddata_widespread)).setText("80");
		((EditText) form.findViewById(R.id.et_submitteddata_peoplenum)).setText("30");
		((EditText) form.findViewById(R.id.et_submitteddata_phoneortel)).setText("13800138000");
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		AppDriver.next(form).findViewById(R.id.tv_wechatshake_apply).performClick();
		// Waits until the app's request reaches the stub, which records it under applications.
		AppDriver.until(() -> merchant.has("applications"));
		Activity applied = AppDriver.start(WeChatShakeaShakeActivity.class);
		assertTrue(AppDriver.text(applied).contains("已申请iBeacon设备，等待中"));
		// With ibeacon set to 2 and a shake added, the page lists that shake's title.
		merchant.put("ibeacon", 2);
		// Relies on the stub's merchant record already holding a shakes array.
		merchant.getJSONArray("shakes").put(new JSONObject().put("id", 1).put("maintitle", "摇一摇领券").put("modeltype", 3).put("shakestatus", "1"));
		Activity installed = AppDriver.start(WeChatShakeaShakeActivity.class);
		assertTrue(AppDriver.text(installed), AppDriver.text(installed).contains("摇一摇领券"));
	}

	@Test
	public void feedbackTextIsSentAndAlbumOpensTheGallery() throws Exception {
		Activity chat = AppDriver.start(FeedbackAdviceActivity.class);
		chat.findViewById(R.id.iv_feedbackadvice_send).performClick();
		// Sending empty content only shows a toast.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.tv_feedbackadvice_edittitle)).setText("提现多久到账？");
		chat.findViewById(R.id.iv_feedbackadvice_send).performClick();
		AppDriver.idle();
		// The stub keeps posted feedback in order, so the first message is at index 0.
		assertEquals("提现多久到账？", merchant.getJSONArray("feedbackAdvices").getJSONObject(0).getString("message"));
		// A fresh chat screen loads the history back from the stub.
		assertTrue(AppDriver.text(AppDriver.start(FeedbackAdviceActivity.class)).contains("提现多久到账？"));

		chat.findViewById(R.id.iv_feedbackadvice_img).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).performClick();
		// Cancel closes the picture dialog without starting anything.
		assertNull(shadowOf(chat).getNextStartedActivity());
		chat.findViewById(R.id.iv_feedbackadvice_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_dialog_picturedialog_album).performClick();
		// The album choice starts an ACTION_PICK intent for the gallery.
		assertEquals(Intent.ACTION_PICK, shadowOf(chat).getNextStartedActivity().getAction());
	}
}

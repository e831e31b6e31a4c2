/*
 * Drives the VIP screen's release dialog under Robolectric against a stub server: it composes a
 * coupon and a message and checks what each screen hands to the next. Every test logs in and gets
 * a fresh stub server in setUp, which tearDown stops. release() opens the VIP screen, clicks one
 * dialog choice and returns the intent that choice started, and the tests pass that intent on to
 * ReleaseCoupon or ReleaseMessage. Fields are typed with set() and panels are confirmed with
 * click(). The tests then assert the preview intent's extras, the toast texts or the text on the
 * next screen.
 */
package com.velrania.hotshops.jobse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.ReleaseCoupon;
import com.velrania.hotshops.activity.ReleaseMessage;
import com.velrania.hotshops.activity.ReleasePreviewActivity;
import com.velrania.hotshops.activity.VipActivity;
import com.velrania.hotshops.bean.Coupon;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E11 compose a VIP coupon, E12 compose a VIP message (the older VIP screen's release dialog). */
@RunWith(RobolectricTestRunner.class)
public class VipReleaseTest {
	/**
	 * Stub backend for the current test, created in setUp and stopped in tearDown so that no test
	 * sees another's data.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The release dialog's choice, as the VIP screen starts it. */
	private static Intent release(int choice) {
		// The choice views are looked up in the latest shown dialog, so nothing else may open a
		// dialog between this click and the next one.
		VipActivity vip = AppDriver.start(VipActivity.class);
		vip.findViewById(R.id.tv_vip_release).performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		// Consumes the recorded intent and gives null if the choice started nothing, which makes
		// the caller fail when it starts the next screen.
		return shadowOf(vip).getNextStartedActivity();
	}

	/**
	 * Casts to TextView, so this also fills EditText fields; an id naming any other kind of view
	 * throws ClassCastException.
	 */
	private static void set(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void composeACouponForThePreview() throws Exception {
		// Starts the coupon screen with the exact intent the dialog produced, so any extras the
		// VIP screen put there reach it.
		ReleaseCoupon make = AppDriver.start(ReleaseCoupon.class, release(R.id.bt_dialog_vip_release_coupon));
		// Each panel is opened by clicking its summary view, filled in, then confirmed with its OK
		// button; fill 100 and reduce 20 become the condition 满100减20.
		click(make, R.id.tv_releasecoupon_condition);
		set(make, R.id.et_releasecoupon_fill, "100");
		set(make, R.id.et_releasecoupon_reduce, "20");
		click(make, R.id.bt_releasecoupon_template_ok);
		set(make, R.id.et_releasecoupon_coupontitle, "周末特惠");
		click(make, R.id.tv_releasecoupon_editdesc);
		((ListView) make.findViewById(R.id.lv_releasecoupon_desc)).performItemClick(null, 0, 0);
		click(make, R.id.bt_releasecoupon_editexplain_ok);
		click(make, R.id.tv_releasecoupon_expirydate);
		// Confirms the expiry panel without changing it, so its default gives 一年有效.
		click(make, R.id.bt_releasecoupon_expirydate_ok);
		click(make, R.id.bt_releasecoupon_next);
		Intent preview = shadowOf(make).getNextStartedActivity();
		assertEquals(ReleasePreviewActivity.class.getName(), preview.getComponent().getClassName());
		Coupon coupon = (Coupon) preview.getSerializableExtra("coupon");
		assertEquals("满100减20", coupon.getCondition());
		assertEquals("周末特惠", coupon.getTitle());
		assertEquals("每桌限用一张，不与其他优惠同享", coupon.getExplain());
		assertEquals("一年有效", coupon.getExpiryDate());
		// The coupon screen finishes itself once it hands the coupon to the preview.
		assertTrue(make.isFinishing());
		// the SMS screen comes up with the composed coupon's text, locked
		EditText sms = AppDriver.start(ReleasePreviewActivity.class, preview).findViewById(R.id.et_releasepreview_content);
		// The preview joins title, explanation and expiry date with commas; the condition is not
		// part of this text.
		assertEquals("周末特惠,每桌限用一张，不与其他优惠同享,一年有效", sms.getText().toString());
		assertFalse(sms.isFocusable());
	}

	@Test
	public void couponChecksItsPanelsAndKeepsADraft() throws Exception {
		// Built without a starting intent and kept as a controller so the test can later pause,
		// stop and destroy it and then check the saved draft.
		ActivityController<ReleaseCoupon> controller = Robolectric.buildActivity(ReleaseCoupon.class).setup();
		ReleaseCoupon make = controller.get();
		// Lets pending work settle before the Next button's state is read.
		AppDriver.idle();
		// Next stays disabled until a condition has been confirmed.
		assertFalse(make.findViewById(R.id.bt_releasecoupon_next).isEnabled());
		// Validation runs in order: the fill value first, then the reduce value.
		click(make, R.id.bt_releasecoupon_template_ok);
		assertEquals("请输入满的数值", ShadowToast.getTextOfLatestToast());
		set(make, R.id.et_releasecoupon_fill, "100");
		click(make, R.id.bt_releasecoupon_template_ok);
		assertEquals("请输入减的数值", ShadowToast.getTextOfLatestToast());
		// Switching to the send option makes the same OK button ask for the send value instead of
		// the reduce value.
		click(make, R.id.rb_releasecoupon_send);
		click(make, R.id.bt_releasecoupon_template_ok);
		assertEquals("请输入送的数值", ShadowToast.getTextOfLatestToast());
		set(make, R.id.et_releasecoupon_send, "饮品");
		click(make, R.id.bt_releasecoupon_template_ok);
		// Fill 100 with send 饮品 reads 满100送饮品.
		assertEquals("满100送饮品", ((TextView) make.findViewById(R.id.tv_releasecoupon_condition)).getText().toString());

		// dates picked: an end before the start is refused
		((android.widget.RadioGroup) make.findViewById(R.id.rg_releasecoupon_expirydate)).check(R.id.rg_releasecoupon_selectdate);
		// Months are zero-based, as in DatePickerDialog: 5 is June and 4 is May, so the end date
		// 2026-05-20 falls before the start 2026-06-01 and is refused.
		pick(make, R.id.tv_releasecoupon_starttime, 2026, 5, 1);
		pick(make, R.id.tv_releasecoupon_endtime, 2026, 4, 20);
		click(make, R.id.bt_releasecoupon_expirydate_ok);
		assertEquals("截止日不能早于起始日", ShadowToast.getTextOfLatestToast());
		// Month 11 is December, which gives the range 2026-06-01至2026-12-31 checked below.
		pick(make, R.id.tv_releasecoupon_endtime, 2026, 11, 31);
		click(make, R.id.bt_releasecoupon_expirydate_ok);
		assertEquals("2026-06-01至2026-12-31", ((TextView) make.findViewById(R.id.tv_releasecoupon_expirydate)).getText().toString());

		// a custom condition and no title: asked, then published anyway
		click(make, R.id.rb_releasecoupon_custom);
		set(make, R.id.et_releasecoupon_tempcustom, "进店送饮品");
		// Confirming a custom condition is enough to enable Next, even with no title.
		click(make, R.id.bt_releasecoupon_template_ok);
		assertTrue(make.findViewById(R.id.bt_releasecoupon_next).isEnabled());
		click(make, R.id.bt_releasecoupon_next);
		// A missing title raises an alert with this title instead of going straight to the
		// preview.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("未填写标题", shadowOf(ask).getTitle().toString());

		// The alert's positive button publishes anyway.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
		assertEquals(ReleasePreviewActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());

		// the draft stays for the next visit
		controller.pause().stop().destroy();
		ReleaseCoupon again = AppDriver.start(ReleaseCoupon.class);
		// The custom condition confirmed above comes back in the fresh screen.
		assertEquals("进店送饮品", ((TextView) again.findViewById(R.id.tv_releasecoupon_condition)).getText().toString());
	}

	/**
	 * Opens the date dialog from the given view, sets the date with a zero-based month and
	 * confirms it.
	 */
	private static void pick(Activity screen, int id, int year, int month, int day) {
		click(screen, id);
		// Fails with ClassCastException if the click showed something other than a date picker.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle(0);
	}

	@Test
	public void composeAMessageForTheSmsPage() throws Exception {
		// Built through a controller so the test can pause it by hand after Next.
		ActivityController<ReleaseMessage> controller = Robolectric.buildActivity(ReleaseMessage.class, release(R.id.bt_dialog_vip_release_message)).setup();
		ReleaseMessage message = controller.get();
		click(message, R.id.bt_releasemessage_next);
		// Empty content is refused before any length check.
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		set(message, R.id.et_releasemessage_content, "新品上市");
		// The counter changes as text is set; with this four-character text it reads 123.
		assertEquals("123", ((TextView) message.findViewById(R.id.tv_releasemessage_num)).getText().toString());
		click(message, R.id.bt_releasemessage_next);
		// Four characters is below the six-character minimum named in the toast.
		assertEquals("消息内容不能少于6个字", ShadowToast.getTextOfLatestToast());
		set(message, R.id.et_releasemessage_content, "本周新品上市，全场八折");
		click(message, R.id.bt_releasemessage_next);
		// as on a phone, this screen pauses (keeping the draft) before the next is created
		controller.pause();
		// Returns the screen started from the message screen.
		Activity sms = AppDriver.next(message);
		assertEquals("本周新品上市，全场八折", ((EditText) sms.findViewById(R.id.et_releasepreview_content)).getText().toString());
	}
}

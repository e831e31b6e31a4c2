/*
 * Exercises the iBeacon application, the shake pages, the advert picture flow and the feedback
 * photo viewer against a StubServer. Tests seed the merchant record the server serves before a
 * screen starts and read it after the screen acts. Many screens are started from a hand-built
 * Intent carrying the extras that screen reads. AppDriver.next then follows each screen an action
 * opens, so checks move along the flow without starting every activity by hand.
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.CustomSetupActivity;
import com.velrania.hotshops.activity.EnlargeImageActivity;
import com.velrania.hotshops.activity.FeedbackAdviceActivity;
import com.velrania.hotshops.activity.FinishSetActivity;
import com.velrania.hotshops.activity.SetAdvertisingActivity;
import com.velrania.hotshops.activity.SubmittedDataActivity;
import com.velrania.hotshops.activity.WeChatShakeaShakeActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** B16 applying for an iBeacon, B17 a shake page on and off, B18 the shake advert's picture, B19 a feedback photo full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Shown.class)
public class ShakeTest {
	/**
	 * Started per test in setUp and stopped in tearDown.
	 */
	private StubServer server;
	/**
	 * The server's record for the logged-in number; puts made before a screen starts are what that
	 * screen loads.
	 */
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		Host.phone();
		server = AppDriver.server();
		merchant = server.merchant("13800138000");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void iBeaconIsAppliedForOnceFromTheStoreFactsForm() throws Exception {
		// With "ibeacon" true, submitting the facts form is expected to lead on to the apply
		// screen.
		Intent facts = new Intent(RuntimeEnvironment.getApplication(), SubmittedDataActivity.class).putExtra("ibeacon", true);
		Activity form = AppDriver.start(SubmittedDataActivity.class, facts);
		((EditText) form.findViewById(R.id.et_submitteddata_widespread)).setText("80");
		((EditText) form.findViewById(R.id.et_submitteddata_peoplenum)).setText("30");
		((EditText) form.findViewById(R.id.et_submitteddata_phoneortel)).setText("13800138000");
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		Activity apply = AppDriver.next(form);
		apply.findViewById(R.id.tv_wechatshake_apply).performClick();
		// The wait ends once the server holds an application; the extra idle lets the confirmation
		// dialog appear.
		AppDriver.until(() -> merchant.has("applications"));
		AppDriver.idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The local "applyibeacon" preference is set to 1, and the server entry is keyed "30", the
		// same text typed into the peoplenum field.
		assertEquals(1, apply.getSharedPreferences("config", 0).getInt("applyibeacon", 0));
		assertTrue(merchant.getJSONObject("applications").has("30"));

		// A fresh apply screen is expected to toast "您已申请过" (already applied) when pressed again.
		Activity again = AppDriver.start(apply.getClass());
		again.findViewById(R.id.tv_wechatshake_apply).performClick();
		AppDriver.until(() -> "您已申请过".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shakePageFromTheListShowsItsCouponAndIsSwitchedOn() throws Exception {
		// Coupon id "7" is what the shake's coupon_id points to, so the page can show this
		// coupon's title and validity.
		merchant.getJSONArray("coupons").put(new JSONObject().put("id", "7").put("title", "周末八折券").put("validdata", "2030-01-01至2030-12-31"));
		// The shake starts with shakestatus "2"; switching it on is expected to change it to "1".
		merchant.getJSONArray("shakes").put(new JSONObject().put("id", 3).put("maintitle", "热店摇一摇").put("subhead", "摇出八折").put("modeltype", 1)
				.put("coupon_id", "7").put("shakestatus", "2").put("remarkse", "周末").put("creattime", "2030-01-01"));
		merchant.put("ibeacon", 2);
		WeChatShakeaShakeActivity list = AppDriver.start(WeChatShakeaShakeActivity.class);
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_wechatshake_alllist)).getRefreshableView();
		// The list must have an adapter holding items beyond the leading position before row 1 is
		// clicked.
		AppDriver.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 0);
		Activity page = AppDriver.next(list);
		AppDriver.until(() -> ((TextView) page.findViewById(R.id.tv_finishset_titlename)).getText().toString().equals("周末八折券"));
		// The validity is shown with the prefix "有效期：" in front of the coupon's validdata.
		assertEquals("有效期：2030-01-01至2030-12-31", ((TextView) page.findViewById(R.id.tv_finishset_date)).getText().toString());
		page.findViewById(R.id.iv_finishset_type).performClick();
		AppDriver.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", merchant.getJSONArray("shakes").getJSONObject(0).getString("shakestatus"));
	}

	@Test
	public void shakeSwitchSentAgainAfterALoginKeepsTheChoiceAndAnUnknownPageFails() throws Exception {
		// Only the fields the switch needs are seeded: id 3, modeltype 1 and status "2".
		merchant.getJSONArray("shakes").put(new JSONObject().put("id", 3).put("modeltype", 1).put("shakestatus", "2"));
		// just made (markitem 3): the switch is the first call, which logs in again and is then sent once more
		Intent made = new Intent(RuntimeEnvironment.getApplication(), FinishSetActivity.class).putExtra("mark", 0).putExtra("id", "3")
				.putExtra("title", "周末八折券").putExtra("expirydate", "2030-12-31").putExtra("couponid", "7");
		Activity page = AppDriver.start(FinishSetActivity.class, made);
		page.findViewById(R.id.iv_finishset_type).performClick();
		AppDriver.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", merchant.getJSONArray("shakes").getJSONObject(0).getString("shakestatus"));

		// The same extras, but id "99" matches no seeded shake, so the switch is expected to toast
		// "设置失败" (setting failed).
		Activity gone = AppDriver.start(FinishSetActivity.class, new Intent(made).putExtra("id", "99"));
		gone.findViewById(R.id.iv_finishset_type).performClick();
		AppDriver.until(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void advertPictureIsTakenWithTheCameraAndHandedToTheAdvertEditor() throws Exception {
		// Of these extras, advertisement and ftitle are expected to pass through unchanged to the
		// advert editor.
		Intent custom = new Intent(RuntimeEnvironment.getApplication(), CustomSetupActivity.class).putExtra("mark", 1).putExtra("shopName", "热店示范店")
				.putExtra("ftitle", "进店有礼").putExtra("creattime", "2030-01-01").putExtra("id", "4").putExtra("advertisement", "欢迎光临");
		Activity setup = AppDriver.start(CustomSetupActivity.class, custom);
		setup.findViewById(R.id.tv_customsetup_next).performClick();
		Activity pictures = AppDriver.next(setup);
		// With external storage reported as removed, the camera is refused with a toast. Mounting
		// it lets the second press go on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		pictures.findViewById(R.id.tv_selectpictures_camera).performClick();
		assertEquals("抱歉获取内存卡失败", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pictures.findViewById(R.id.tv_selectpictures_camera).performClick();
		Host.picture(pictures, 600);
		Intent advert = shadowOf(pictures).getNextStartedActivity();
		assertEquals(SetAdvertisingActivity.class.getName(), advert.getComponent().getClassName());
		// The "uri" extra is read as a plain file path, and that file must not be empty.
		assertTrue(new File(advert.getStringExtra("uri")).length() > 0);
		assertEquals("欢迎光临", advert.getStringExtra("advertisement"));
		assertEquals("进店有礼", advert.getStringExtra("ftitle"));
	}

	@Test
	public void feedbackPhotoIsSentThenShownFullScreenAndClosedByATap() throws Exception {
		Activity chat = AppDriver.start(FeedbackAdviceActivity.class);
		chat.findViewById(R.id.iv_feedbackadvice_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).performClick();
		Host.picture(chat, 80);
		// The wait ends once the server holds a feedback entry. A new screen then loads the list,
		// photo included.
		AppDriver.until(() -> merchant.getJSONArray("feedbackAdvices").length() > 0);
		Activity reopened = AppDriver.start(FeedbackAdviceActivity.class);
		ListView list = ((PullToRefreshListView) reopened.findViewById(R.id.ptrlv_feedbackadvice_manager)).getRefreshableView();
		AppDriver.until(() -> list.getAdapter().getCount() > 2);
		// Row 1 is built directly so its picture can be checked, then the same view is passed to
		// the click.
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(AppDriver.pictureShown((ImageView) row.findViewById(R.id.iv_feedback_message_picture)));
		list.performItemClick(row, 1, 0);
		Activity screen = AppDriver.next(reopened);
		ImageView image = (ImageView) screen.findViewById(R.id.iv_enlargeimage_enlarimageshow);
		assertTrue(AppDriver.pictureShown(image));
		// A tap on the full-screen image finishes the screen.
		image.performClick();
		assertTrue(screen.isFinishing());

		// The same intent with msgType 1 is expected to show "无法加载图片" (cannot load picture)
		// instead of the image.
		AppDriver.start(EnlargeImageActivity.class, new Intent(screen.getIntent()).putExtra("msgType", 1));
		assertEquals("无法加载图片", ShadowToast.getTextOfLatestToast());
	}
}

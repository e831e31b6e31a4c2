/*
 * Drives the merchant app's coupon screens end to end under Robolectric against a stub server, and
 * checks both what each screen shows and what lands in the server's data. Each test logs in
 * through AppDriver, takes the stub server and seeds the merchant's coupons array. Tests then read
 * that array back directly to see what a delete or save did. Steps click views and dialog buttons
 * in the order a user would, and each one reads the latest dialog or toast, so they cannot be
 * reordered. The server is stopped after every test.
 */
package com.velrania.hotshops.jobse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.CouponActivity;
import com.velrania.hotshops.activity.CouponConditionsActivity;
import com.velrania.hotshops.activity.CouponMakeActivity;
import com.velrania.hotshops.activity.CouponPreviewActivity;
import com.velrania.hotshops.activity.CouponSaveOk;
import com.velrania.hotshops.activity.ReleasePreviewActivity;
import com.velrania.hotshops.activity.SelectCouponActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E1 browse, E2 act on a coupon, E3 make, E4 preview and save, E5 after saving, E7 delivery, E9 pick a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
	private StubServer server;
	/**
	 * The merchant's coupon array held by the stub server, kept by reference so deletions and
	 * saves made through the app show up here without refetching.
	 */
	private JSONArray coupons;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
		coupons = server.merchant("13800138000").getJSONArray("coupons");
		// Seeds three coupons in id order. Only coupon 2 is type "4" and so the only one with a
		// share link; the tests below count on this order and on that single published coupon.
		coupons.put(coupon("1", "满100减20", "0")).put(coupon("2", "买一送一", "4")).put(coupon("3", "八折", "3"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds one coupon record as the stub stores it. The fixed counts of 5 received and 2 used
	 * are what the delivery screen reports later, and shareurl stays empty unless the type is "4".
	 */
	private static JSONObject coupon(String id, String title, String type) throws Exception {
		return new JSONObject().put("id", id).put("title", title).put("explain", "到店消费可用，不与其他优惠同享").put("type", type)
				.put("shareurl", type.equals("4") ? "http://p.storefront.example/coupon/" + id : "").put("getnum", "5").put("usednum", "2")
				.put("limitednum", "0").put("validdata", "2026-1-1至2027-1-1");
	}

	/**
	 * Unwraps a pull-to-refresh list to the inner ListView that takes item clicks; on these lists
	 * position 1 is the first coupon, as the tests rely on.
	 */
	private static ListView list(Activity activity, int id) {
		return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
	}

	/**
	 * Clicks a button inside a dialog, then calls AppDriver.idle before the caller reads the next
	 * dialog or toast.
	 */
	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		AppDriver.idle();
	}

	@Test
	public void browseDeleteAndSendFromTheList() throws Exception {
		CouponActivity screen = AppDriver.start(CouponActivity.class);
		assertTrue(AppDriver.text(screen).contains("我的优惠券  3"));

		// the newest first: row 1 is coupon 3; delete it
		list(screen, R.id.lv_coupon_allcoupons).performItemClick(null, 1, 0);
		// A row click opens an operations dialog, and delete asks for confirmation in a second
		// dialog, so the latest dialog is read twice in this order.
		click(ShadowDialog.getLatestDialog(), R.id.bt_coupon_operation_delete);
		click(ShadowDialog.getLatestDialog(), R.id.bt_alert_ok);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The delete reaches the stub's data: three coupons become two, and the header count
		// follows.
		assertEquals(2, coupons.length());
		assertTrue(AppDriver.text(screen).contains("我的优惠券  2"));

		// the published coupon 2 by SMS: the preview gets the coupon's own title, text and dates
		list(screen, R.id.lv_coupon_allcoupons).performItemClick(null, 1, 0);
		// With coupon 3 gone, the row clicked above is coupon 2. Its SMS button starts the release
		// preview instead of a dialog, so the started intent is read.
		click(ShadowDialog.getLatestDialog(), R.id.bt_coupon_operation_sms);
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReleasePreviewActivity.class.getName(), sent.getComponent().getClassName());
		assertEquals("买一送一", sent.getStringExtra("title"));
		assertEquals("2026-1-1至2027-1-1", sent.getStringExtra("expirydate"));
		assertEquals("2", sent.getStringExtra("coupon_id"));
	}

	@Test
	public void smsIsRefusedWithoutAnOpenAccount() throws Exception {
		// Account state 0 on the stub makes the SMS action stop with a toast instead of opening
		// the preview.
		server.merchant("13800138000").getJSONObject("sms").put("accountstate", 0);
		CouponActivity screen = AppDriver.start(CouponActivity.class);
		// Position 2 of the three rows is coupon 2, the same published coupon the first test sent,
		// so only the account state differs.
		list(screen, R.id.lv_coupon_allcoupons).performItemClick(null, 2, 0);
		click(ShadowDialog.getLatestDialog(), R.id.bt_coupon_operation_sms);
		assertEquals("您还未开通短信服务！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void makePreviewSaveThenUnderReview() throws Exception {
		CouponMakeActivity make = AppDriver.start(CouponMakeActivity.class);
		((EditText) make.findViewById(R.id.tv_couponsmake_edittitle)).setText("周末特惠");
		// a suggested usage text from the server fills the usage box
		list2(make).performItemClick(null, 0, 0);
		// Opens the date picker and confirms its defaults to fill the expiry; without this step
		// preview is refused, as makeChecksItsInput shows.
		make.findViewById(R.id.tv_couponsmake_expirydate).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.bt_coupon_make_edit_expirydate_ok);
		make.findViewById(R.id.tv_couponsmake_preview).performClick();
		Activity preview = AppDriver.next(make);
		// The preview shows the shop name, which the form never had.
		assertTrue(AppDriver.text(preview).contains("热店示范店"));
		preview.findViewById(R.id.ll_coupons_save).performClick();
		AppDriver.idle();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Index 3 is the first entry after the three seeded coupons, so it is the one just saved.
		JSONObject saved = coupons.getJSONObject(3);
		assertEquals("周末特惠", saved.getString("title"));
		// This usage text was not typed; it is the first suggestion row clicked above.
		assertEquals("每桌限用一张，不与其他优惠同享", saved.getString("explain"));
		// Only the separator is checked, because the dates come from the picker's defaults.
		assertTrue(saved.getString("validdata").contains("至"));

		Activity ok = AppDriver.next(preview);
		ok.findViewById(R.id.bt_couponsaveok_sms).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.bt_alert_ok);
		// A just-saved coupon is still under review, so an SMS send from the saved screen is
		// refused after confirmation.
		assertEquals("审核中不能短信促销", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The make screen's suggestion list is a plain ListView, so it needs no unwrapping and row 0
	 * is the first suggestion.
	 */
	private static ListView list2(Activity make) {
		return (ListView) make.findViewById(R.id.lv_couponsmake_desc);
	}

	@Test
	public void makeChecksItsInput() {
		CouponMakeActivity make = AppDriver.start(CouponMakeActivity.class);
		EditText title = make.findViewById(R.id.tv_couponsmake_edittitle);
		EditText explain = make.findViewById(R.id.tv_couponsmake_editdesc);
		// Each row is title, usage text, expected toast, and the rows change one field at a time.
		// "周末" (2 characters) fails where "周末特惠" (4) passes, and "到店可用" (4) fails where "到店消费可用"
		// (6) passes. The last row has both fields valid and no date chosen, so it fails on the
		// date.
		String[][] cases = { { "周末", "到店消费可用", "请输入有效的标题" }, { "'周末特惠", "到店消费可用", "标题第一位不能含'" },
				{ "周末特惠", "到店可用", "请输入有效的说明" }, { "周末特惠", "到店消费可用", "请输入有效时间" } };
		for (String[] c : cases) {
			title.setText(c[0]);
			explain.setText(c[1]);
			make.findViewById(R.id.tv_couponsmake_preview).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aSaveSentBeforeTheLoginIsRenewedStillLands() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponPreviewActivity.class).putExtra("title", "周末特惠")
				.putExtra("explain", "到店消费可用").putExtra("expirydate", "2026-1-1至2027-1-1").putExtra("couponid", "").putExtra("type", "1");
		// Built with buildActivity and setup from bare extras, not through the make screen or
		// AppDriver.start.
		CouponPreviewActivity preview = org.robolectric.Robolectric.buildActivity(CouponPreviewActivity.class, intent).setup().get();
		preview.findViewById(R.id.ll_coupons_save).performClick();
		// Waits with AppDriver.until for a fourth coupon instead of asserting at once.
		AppDriver.until(() -> coupons.length() == 4);
		assertEquals("周末特惠", coupons.getJSONObject(3).getString("title"));
	}

	@Test
	public void savedAndReviewedCouponGoesToMembers() throws Exception {
		for (int i = 0; i < 3; i++)
			server.merchant("13800138000").getJSONArray("vips").put(new JSONObject().put("phone", "1390000000" + i));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponSaveOk.class).putExtra("couponid", "2")
				.putExtra("selectcoupon", 0).putExtra("shareurl", "http://p.storefront.example/coupon/2");
		CouponSaveOk ok = AppDriver.start(CouponSaveOk.class, intent);
		ok.findViewById(R.id.bt_couponsaveok_sms).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.bt_alert_ok);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// Checked after one send to the three seeded members.
		assertEquals(97, server.merchant("13800138000").getJSONObject("sms").getInt("surplus"));
		// the members' daily cooling: a second send waits
		ok.findViewById(R.id.bt_couponsaveok_sms).performClick();
		// A second send right away is refused with a wait message, and only its prefix is checked.
		click(ShadowDialog.getLatestDialog(), R.id.bt_alert_ok);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请在"));
	}

	@Test
	public void deliveryShowsCountsAndRecord() throws Exception {
		// Index 1 is coupon 2 in seed order. Its single record with sent 3 gives the delivered
		// count, while received 5 and used 2 come from the coupon helper.
		coupons.getJSONObject(1).put("records", new JSONArray().put(new JSONObject().put("recordcontent", "短信发送给3位会员")
				.put("recordingtime", "2026-12-01 10:00").put("sent", 3)));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponConditionsActivity.class).putExtra("couponid", "2")
				.putExtra("title", "买一送一").putExtra("explain", "到店消费可用").putExtra("expirydate", "2026-1-1至2027-1-1");
		String text = AppDriver.text(AppDriver.start(CouponConditionsActivity.class, intent));
		assertTrue(text, text.contains("1.送达人数：3") && text.contains("2.领取人数：5") && text.contains("3.核销人数：2"));
		assertTrue(text, text.contains("发送记录"));
	}

	@Test
	public void pickOnlyUsableCoupons() throws Exception {
		SelectCouponActivity pick = AppDriver.start(SelectCouponActivity.class);
		// Only two of the three seeded coupons are listed. Row 1 is coupon 2, whose title and
		// share link come back with RESULT_OK.
		assertTrue(AppDriver.text(pick).contains("选择优惠券  2"));
		list(pick, R.id.lv_selectcoupon_allcoupons).performItemClick(null, 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("买一送一", shadowOf(pick).getResultIntent().getStringExtra("title"));
		assertEquals("http://p.storefront.example/coupon/2", shadowOf(pick).getResultIntent().getStringExtra("shareurl"));
	}
}

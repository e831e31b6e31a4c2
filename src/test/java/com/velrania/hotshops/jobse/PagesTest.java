/*
 * Checks three read-only screens against a stub server: a coupon's detail page opened from its
 * list row, the coupon page with the shop header, and the micro-mall promotion screen with its
 * preview and share actions. Each test logs in and uses the stub server, which is stopped
 * afterwards.
 */
package com.velrania.hotshops.jobse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.CouponActivity;
import com.velrania.hotshops.activity.CouponConditionActivity;
import com.velrania.hotshops.activity.MallPreviewActivity;
import com.velrania.hotshops.activity.OtherGridviewActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E6 a coupon's full text, E8 a coupon with the shop header, E18 the micro-mall promotion. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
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

	@Test
	public void couponRowOpensItsFullText() throws Exception {
		// One coupon with a long usage text, which the detail page must show in full.
		server.merchant("13800138000").getJSONArray("coupons").put(new JSONObject().put("id", "1").put("title", "满100减20").put("type", "0")
				.put("explain", "周一至周五到店消费满100元可用，每桌限用一张").put("validdata", "2026-1-1至2027-1-1"));
		CouponActivity coupons = AppDriver.start(CouponActivity.class);
		ListView rows = ((PullToRefreshListView) coupons.findViewById(R.id.lv_coupon_allcoupons)).getRefreshableView();
		// The adapter builds row 1 anew, and the click goes to its right-hand image, not to the
		// row itself; that image opens the detail page.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_selectcoupon_rightimg).performClick();
		Activity detail = AppDriver.next(coupons);
		String text = AppDriver.text(detail);
		assertTrue(text, text.contains("满100减20") && text.contains("周一至周五到店消费满100元可用，每桌限用一张"));
		// Clicking the title bar finishes the detail page.
		detail.findViewById(R.id.tv_coupondetailed_title).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void couponWithTheShopHeader() throws Exception {
		// Only the coupon's own fields travel as extras, so the shop name and address in the
		// header must come from the server.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponConditionActivity.class).putExtra("title", "买一送一")
				.putExtra("explain", "到店可用").putExtra("expirydate", "2026-1-1至2027-1-1");
		Activity page = AppDriver.start(CouponConditionActivity.class, intent);
		// Calls idle before reading the text, since the header fields are not in the intent.
		AppDriver.idle();
		String text = AppDriver.text(page);
		assertTrue(text, text.contains("热店示范店") && text.contains("示范路1号") && text.contains("买一送一") && text.contains("2026-1-1至2027-1-1"));
	}

	@Test
	public void microMallLinkIsPreviewedAndShared() throws Exception {
		// The screen reads its base link and shop name from the "config" preferences; commit
		// writes them before the screen starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("wswitchurl", "http://bj.p.example")
				.putString("shopName", "热店示范店").commit();
		Activity tools = AppDriver.start(OtherGridviewActivity.class);
		((GridView) tools.findViewById(R.id.gv_othergridview_marketing)).performItemClick(null, 1, 1);
		Activity mall = AppDriver.next(tools);
		// The shown link is the base from preferences with a fixed path appended.
		assertTrue(AppDriver.text(mall).contains("http://bj.p.example/5780"));
		mall.findViewById(R.id.bt_mallpromotion_preview).performClick();
		Intent preview = shadowOf(mall).getNextStartedActivity();
		assertEquals(MallPreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("http://bj.p.example/5780", preview.getStringExtra("url"));
		mall.findViewById(R.id.bt_mallpromotion_share).performClick();
		// Sharing goes through a chooser. The real send intent sits inside it under EXTRA_INTENT,
		// and its text is the shop name, a space, then the link.
		Intent share = shadowOf(mall).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("热店示范店 http://bj.p.example/5780", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}

/*
 * Builds shake pages through the app's two paths: a quick template tied to a coupon, and a custom
 * page with a picture and slogan. setUp puts the shop name in the "config" preferences, sets the
 * merchant's ibeacon field and seeds one published coupon. New pages appear in the merchant's
 * shakes array, which the tests poll. Pickers that a screen starts are run by hand, and their
 * result is fed back with receiveResult.
 */
package com.velrania.hotshops.jobse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.FinishSetActivity;
import com.velrania.hotshops.activity.NewTemplateTitleActivity;
import com.velrania.hotshops.activity.SelectCouponActivity;
import com.velrania.hotshops.activity.TemplateSetupConponActivity;
import com.velrania.hotshops.activity.WeChatShakeaShakeActivity;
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

import java.io.File;
import java.io.FileOutputStream;

/** E13 a shake page from the quick template with a coupon, E14 a custom shake page with picture and slogan. */
@RunWith(RobolectricTestRunner.class)
public class ShakePageTest {
	private StubServer server;
	private JSONObject merchant;
	/**
	 * The merchant's shakes array held by the stub; pages saved by the app are counted here.
	 */
	private JSONArray shakes;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		// as LoginActivity leaves them
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("shopName", "热店示范店").commit();
		server = AppDriver.server();
		merchant = server.merchant("13800138000");
		merchant.put("ibeacon", 2);
		merchant.getJSONArray("coupons").put(new JSONObject().put("id", "2").put("title", "买一送一").put("explain", "到店可用").put("type", "4")
				.put("shareurl", "http://p.storefront.example/coupon/2").put("validdata", "2026-1-1至2027-1-1"));
		shakes = merchant.getJSONArray("shakes");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The shake screen's "new page" dialog, then one of its choices. */
	private static Activity choose(int choice) throws Exception {
		// Each call starts a fresh shake screen, so calling choose twice in one test reopens the
		// dialog from scratch.
		Activity shake = AppDriver.start(WeChatShakeaShakeActivity.class);
		shake.findViewById(R.id.rl_wechatshake_botton).performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		// Returns whatever screen the chosen option started.
		return AppDriver.next(shake);
	}

	@Test
	public void quickTemplatePageWithACoupon() throws Exception {
		Activity intro = choose(R.id.iv_dialog_wechatshake_fast);
		intro.findViewById(R.id.tv_newtemplate_applyibeacon).performClick();
		Activity title = AppDriver.next(intro);
		((EditText) title.findViewById(R.id.et_newtemplatetitle_name)).setText("摇一摇领券");
		((EditText) title.findViewById(R.id.et_newtemplatetitle_notes)).setText("周末");
		// The name field becomes the page's subhead; the notes field is not checked.
		title.findViewById(R.id.tv_newtemplatetitle_next).performClick();
		Activity setup = AppDriver.next(title);
		setup.findViewById(R.id.ll_templatesetupconpon_add).performClick();
		// The add button starts the coupon picker. It is run directly with the intent it was asked
		// with, and row 1, the seeded coupon, goes back to setup.
		Intent asked = shadowOf(setup).getNextStartedActivity();
		Activity pick = AppDriver.start(SelectCouponActivity.class, asked);
		((PullToRefreshListView) pick.findViewById(R.id.lv_selectcoupon_allcoupons)).getRefreshableView().performItemClick(null, 1, 0);
		shadowOf(setup).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		setup.findViewById(R.id.tv_templatesetupconpon_next).performClick();
		// The save is awaited by polling the shakes array.
		AppDriver.until(() -> shakes.length() == 1);
		JSONObject page = shakes.getJSONObject(0);
		assertEquals("摇一摇领券", page.getString("subhead"));
		assertEquals("2", page.getString("coupon_id"));
		AppDriver.idle();
		// The screen that setup starts next shows the coupon title and its validity line.
		String shown = AppDriver.text(AppDriver.next(setup));
		assertTrue(shown, shown.contains("买一送一") && shown.contains("有效期：2026-1-1至2027-1-1"));
		// the intro is seen once: the next quick page starts at the title
		assertEquals(NewTemplateTitleActivity.class, choose(R.id.iv_dialog_wechatshake_fast).getClass());
	}

	@Test
	public void quickTemplateChecksTitleAndCoupon() throws Exception {
		Activity title = AppDriver.start(NewTemplateTitleActivity.class);
		EditText subtitle = title.findViewById(R.id.et_newtemplatetitle_name);
		// An empty subtitle and the 8-character "进店摇一摇领好礼" are both refused, while the 5-character
		// title used above passes.
		for (String text : new String[] { "", "进店摇一摇领好礼" }) {
			subtitle.setText(text);
			title.findViewById(R.id.tv_newtemplatetitle_next).performClick();
			assertEquals("副标题字数不符合", ShadowToast.getTextOfLatestToast());
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSetupConponActivity.class).putExtra("shopName", "热店示范店")
				.putExtra("ftitle", "摇一摇领券");
		Activity setup = AppDriver.start(TemplateSetupConponActivity.class, intent);
		// With no coupon chosen, the next step is refused.
		setup.findViewById(R.id.tv_templatesetupconpon_next).performClick();
		assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
		// an edit whose coupon is gone is refused
		intent.putExtra("mark", 0).putExtra("title", "旧券").putExtra("couponid", "9").putExtra("expirydate", "2026-1-1").putExtra("id", "");
		// Mark 0 with a coupon id the stub does not hold: the save fails and no page is stored.
		AppDriver.start(TemplateSetupConponActivity.class, intent).findViewById(R.id.tv_templatesetupconpon_next).performClick();
		// The toast is polled because it follows the server's answer.
		AppDriver.until(() -> "抱歉信息添加失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, shakes.length());
	}

	@Test
	public void customPageWithPictureAndSlogan() throws Exception {
		Activity setup = choose(R.id.iv_dialog_wechatshake_custom);
		// An empty subtitle stops the custom flow at its first step.
		setup.findViewById(R.id.tv_customsetup_next).performClick();
		assertEquals("副标题不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) setup.findViewById(R.id.et_customsetup_subtitle)).setText("进店有礼");
		setup.findViewById(R.id.tv_customsetup_next).performClick();
		Activity pictures = AppDriver.next(setup);
		pictures.findViewById(R.id.tv_selectpictures_photo).performClick();
		// Writes a real 320 by 200 JPEG to the cache, so the app reads the picked picture from an
		// actual file Uri.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "advert.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The photo button started a picker. It is answered here with RESULT_OK and the file Uri,
		// which moves on to the slogan screen.
		shadowOf(pictures).receiveResult(shadowOf(pictures).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Activity advert = AppDriver.next(pictures);
		advert.findViewById(R.id.tv_setadvertising_ok).performClick();
		assertEquals("广告语不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) advert.findViewById(R.id.et_setadvertising_advertisement)).setText("欢迎光临");
		advert.findViewById(R.id.tv_setadvertising_ok).performClick();
		AppDriver.until(() -> shakes.length() == 1);
		JSONObject page = shakes.getJSONObject(0);
		assertEquals("欢迎光临", page.getString("slogan"));
		// The page's background image key must be one the stub received as an upload.
		assertTrue(server.data.getJSONObject("uploads").has(page.getString("bg_image")));
		AppDriver.idle();
		assertEquals(FinishSetActivity.class, AppDriver.next(advert).getClass());

		// the list opens it as a picture-and-slogan page
		Activity list = AppDriver.start(WeChatShakeaShakeActivity.class);
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_wechatshake_alllist)).getRefreshableView();
		// Polls until the adapter has more than two entries before clicking row 1.
		AppDriver.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		rows.performItemClick(null, 1, 0);
		Activity shown = AppDriver.next(list);
		// A mark of 1 opens the page as a picture-and-slogan page; the failed quick-template edit
		// above used mark 0.
		assertEquals(1, shown.getIntent().getIntExtra("mark", 0));
		assertTrue(AppDriver.text(shown).contains("欢迎光临"));
	}
}

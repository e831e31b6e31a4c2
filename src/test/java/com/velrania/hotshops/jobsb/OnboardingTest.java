/*
 * Drives the onboarding screens under Robolectric against a StubServer and checks two things: what
 * each screen shows or toasts, and what ends up in the merchant JSON the server holds for
 * "13800138000". Each test first prepares the host through Host: the scanned networks, the
 * connected router and a location fix. It then starts an activity with AppDriver and reads results
 * back from the shared merchant object, which reflects what the app sent without being fetched
 * again. setUp runs before every test and tearDown stops that test's server, so each test sees a
 * freshly made server. The tests cover choosing a nearby shop, typing the profile by hand, the
 * Wi-Fi list, and uploading the licence.
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.BusinessDataActivity;
import com.velrania.hotshops.activity.ImproveDataActivity;
import com.velrania.hotshops.activity.ImproveDataManualAddActivity;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.activity.UploadLicenseActivity;
import com.velrania.hotshops.activity.WifiListActivity;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1 the shop from a nearby list, B2 the profile by hand, B3 joining a Wi-Fi network, B4 the business licence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.Places.class, Host.Shown.class })
public class OnboardingTest {
	// BSSID of the shop router. The scan, the connection and the asserted wifi.r_mac all use it,
	// so they must agree for the chosen shop to be sent with this router.
	private static final String SHOP_ROUTER = "aa:bb:cc:00:00:01";
	// One server per test, obtained in setUp and stopped in tearDown.
	private StubServer server;
	// The server's record for the logged-in number; tests seed it before a screen starts and read
	// it after actions.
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

	// Sets the text directly, with no focus change or key events, so only the value read on submit
	// changes.
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	// The AppDriver.idle call after the click lets the checks that follow see the click's effects,
	// such as a toast or the next activity.
	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		AppDriver.idle();
	}

	// The pull-to-refresh widget wraps a plain ListView; item clicks and adapter counts go to that
	// inner view.
	private static ListView shops(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.lv_wifshopselect_list)).getRefreshableView();
	}

	// The cast requires the inner adapter to be a HeaderViewListAdapter. Unwrapping it counts only
	// the real rows, leaving out header and footer views, while positions given to
	// performItemClick still include them.
	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void nearbyShopIsChosenAndSentWithTheShopWifiThenTheLicenceIsAsked() throws Exception {
		// "[ESS]" carries no security flags, so this network is open and no password is typed,
		// unlike the WPA2 network in the next test.
		Host.scan(Host.network("ShopNet", SHOP_ROUTER, "[ESS]", -50));
		// The SSID is passed quoted, as Android reports it, yet the screen is expected to show the
		// bare name ShopNet.
		Host.connect("\"ShopNet\"", SHOP_ROUTER);
		Host.fix(39.9100, 116.4070, "北京市", "北京市 东城区 王府井大街");
		ImproveDataActivity screen = AppDriver.start(ImproveDataActivity.class);
		// Both shop rows must be present before any click, or the click would land on an empty
		// list.
		AppDriver.until(() -> rows(shops(screen)) == 2);
		assertEquals("ShopNet", ((TextView) screen.findViewById(R.id.tv_wifishopselect_wifiname)).getText().toString());
		// Position 2 is a list position that counts the header, not an index into the wrapped
		// rows.
		shops(screen).performItemClick(null, 2, 0);
		click(screen, R.id.b_wifishopselclrt_next);
		AppDriver.until(() -> AppDriver.next(screen) instanceof UploadLicenseActivity);
		// The chosen shop's name, its trade code vocationTwo "22" and the router MAC all reach the
		// merchant record.
		assertEquals("便民超市", merchant.getString("name"));
		assertEquals("22", merchant.getString("vocationTwo"));
		assertEquals(SHOP_ROUTER, merchant.getJSONObject("wifi").getString("r_mac"));
	}

	@Test
	public void shopListNeedsAnAddressedFixAndAPasswordMustFitAndJoinTheShownRouter() throws Exception {
		Host.scan(Host.network("ShopNet", SHOP_ROUTER, "[WPA2-PSK-CCMP][ESS]", -50));
		Host.connect("\"ShopNet\"", SHOP_ROUTER);
		// A fix with no address parts is expected to toast "定位失败" (location failed). Next is then
		// refused because no shop was chosen.
		Host.fix(39.9100, 116.4070, null);
		ImproveDataActivity screen = AppDriver.start(ImproveDataActivity.class);
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.b_wifishopselclrt_next);
		assertEquals("店铺信息不能为空", ShadowToast.getTextOfLatestToast());

		// A second fix with address parts, and a fresh screen, since the first screen already
		// failed to locate.
		Host.fix(39.9100, 116.4070, "北京市", "北京市 东城区");
		ImproveDataActivity located = AppDriver.start(ImproveDataActivity.class);
		AppDriver.until(() -> rows(shops(located)) == 2);
		// The password row is shown because the scanned network is WPA2.
		assertEquals(View.VISIBLE, located.findViewById(R.id.rl_wifshopselect_pwdys).getVisibility());
		// The password checks run in order: Chinese characters are rejected first, then length.
		// "1234567" has 7 characters and is refused; "12345678" has 8 and goes on to the join
		// step.
		type(located, R.id.et_wifshopselect_wifipwd, "店铺密码12345678");
		click(located, R.id.b_wifishopselclrt_next);
		assertEquals("输入密码不能包含汉字", ShadowToast.getTextOfLatestToast());
		type(located, R.id.et_wifshopselect_wifipwd, "1234567");
		click(located, R.id.b_wifishopselclrt_next);
		assertEquals("密码不能少于8位", ShadowToast.getTextOfLatestToast());
		type(located, R.id.et_wifshopselect_wifipwd, "12345678");
		click(located, R.id.b_wifishopselclrt_next);
		// The host reports a wrong password, and the screen is expected to toast "密码错误".
		Host.wrongPassword();
		AppDriver.idle();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		click(located, R.id.b_wifishopselclrt_next);
		// The join ends on router …:09, not the scanned shop router, so the screen reports it
		// could not reach the target router.
		Host.connect("\"Neighbour\"", "aa:bb:cc:00:00:09");
		AppDriver.idle();
		assertEquals("连接至目标路由失败", ShadowToast.getTextOfLatestToast());
		// The name is still the seeded value, so none of the failed attempts saved a shop.
		assertEquals("热店示范店", merchant.getString("name"));
	}

	@Test
	public void profileIsTypedOverTheSavedOneWithTheLocatedAddressAndATradeFromThePicker() throws Exception {
		// Codes 1/11/111 are seeded so the form has to show a three-level trade name before
		// anything is typed.
		merchant.put("vocationOne", "1").put("vocationTwo", "11").put("vocationThree", "111").put("averageSpend", "45").put("shopphone", "010-65120001");
		Activity data = AppDriver.start(BusinessDataActivity.class);
		click(data, R.id.tv_businessdata_text);
		// Tapping the text on the business data screen opens the manual profile form, and the test
		// continues on that form.
		Activity screen = AppDriver.next(data);
		EditText trade = (EditText) screen.findViewById(R.id.et_wifshopselect_manualadd_trade);
		AppDriver.until(() -> trade.getText().length() > 0);
		assertEquals("餐饮-中餐-川菜", trade.getText().toString());
		assertEquals("热店示范店", ((EditText) screen.findViewById(R.id.et_wifshopselect_manualadd_shopname)).getText().toString());

		Host.fix(39.9100, 116.4070, "北京市", "北京市 东城区 王府井大街");
		// Locate uses the current fix. The address parts are joined with their spaces removed:
		// "北京市 东城区 王府井大街" becomes "北京市东城区王府井大街".
		click(screen, R.id.tv_wifshopselect_manualadd_locate);
		assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
		assertEquals("北京市东城区王府井大街", ((EditText) screen.findViewById(R.id.et_wifshopselect_manualadd_addr)).getText().toString());
		click(screen, R.id.et_wifshopselect_manualadd_trade);
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The picker answers with result code 2 and a CategoryB. The trade then reads "零售-超市",
		// parent name first, with only two levels.
		shadowOf(screen).receiveResult(picker, 2, new Intent().putExtra("category", new CategoryB("22", "超市", "2", "零售")));
		assertEquals("零售-超市", trade.getText().toString());

		click(screen, R.id.bt_wifshopselect_manualadd_next);
		// A picked two-level trade is saved with vocationThree "0", so seeing that value means the
		// save has reached the server.
		AppDriver.until(() -> "0".equals(merchant.optString("vocationThree")));
		assertEquals("22", merchant.getString("vocationTwo"));
		assertEquals("北京市东城区王府井大街", merchant.getString("shopaddress"));
		// The location is stored as a JSON string inside the record, so it is parsed again before
		// latitude 39.91 is compared within 1e-6.
		assertEquals(39.91, new JSONObject(merchant.getString("location")).getDouble("latitude"), 1e-6);
		AppDriver.until(() -> AppDriver.next(screen) instanceof UploadLicenseActivity);
	}

	@Test
	public void profileByHandAsksForEachFieldAndARealPhone() throws Exception {
		// the first call only logs in again (its retry hook is empty): the form opens blank
		ImproveDataManualAddActivity screen = AppDriver.start(ImproveDataManualAddActivity.class);
		// Each press of Next reports only the first problem, in order: name, average spend, trade,
		// phone, then address.
		click(screen, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_wifshopselect_manualadd_shopname, "热店");
		click(screen, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请输入人均消费", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_wifshopselect_manualadd_consume_avg, "30");
		click(screen, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
		// After idling, the address field holds "示范路1号" even though the test never typed it.
		AppDriver.idle();
		assertEquals("示范路1号", ((EditText) screen.findViewById(R.id.et_wifshopselect_manualadd_addr)).getText().toString());
		// "12345" is refused as a store phone; "65120001" passes, which leaves the cleared address
		// as the only fault.
		type(screen, R.id.et_wifshopselect_manualadd_phone, "12345");
		click(screen, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请输入正确的门店电话", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_wifshopselect_manualadd_phone, "65120001");
		type(screen, R.id.et_wifshopselect_manualadd_addr, "");
		click(screen, R.id.bt_wifshopselect_manualadd_next);
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wifiListJoinsAnOpenNetworkAndAsksAPasswordForALockedOne() throws Exception {
		// Three networks: Cafe is open at -60, ShopNet is WPA2 at -40, and OldNet is WEP at -70.
		// The test expects positions 1, 2 and 3 to reach ShopNet, Cafe and OldNet.
		Host.scan(Host.network("Cafe", "aa:bb:cc:00:00:02", "[ESS]", -60), Host.network("ShopNet", SHOP_ROUTER, "[WPA2-PSK-CCMP][ESS]", -40),
				Host.network("OldNet", "aa:bb:cc:00:00:03", "[WEP][ESS]", -70));
		WifiListActivity screen = AppDriver.start(WifiListActivity.class);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_activity_wifilist_allcoupons)).getRefreshableView();
		TextView connected = (TextView) screen.findViewById(R.id.tv_activity_activity_wifilist_Connected);
		// An open network joins with no password. The label reads "未连接" (not connected) and a
		// dialog shows until the host reports the connection.
		list.performItemClick(null, 2, 0);
		assertEquals("Cafe\n未连接", connected.getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.connect("\"Cafe\"", "aa:bb:cc:00:00:02");
		AppDriver.idle();
		assertEquals("Cafe\n已连接", connected.getText().toString());

		// ShopNet needs a password. "shop123" (7 characters) is refused; "shop12345" (9
		// characters) is stored under "pass" in the "config" preferences and added as a configured
		// network with its quoted SSID.
		list.performItemClick(null, 1, 0);
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_wifi_dialog_pass)).setText("shop123");
		password.findViewById(R.id.b_wifi_dialog_connect).performClick();
		assertEquals("密码不能少于8位", ShadowToast.getTextOfLatestToast());
		((EditText) password.findViewById(R.id.et_wifi_dialog_pass)).setText("shop12345");
		password.findViewById(R.id.b_wifi_dialog_connect).performClick();
		assertEquals("shop12345", screen.getSharedPreferences("config", 0).getString("pass", ""));
		assertTrue(Host.wifi().getConfiguredNetworks().stream().anyMatch(config -> "\"ShopNet\"".equals(config.SSID)));

		// For the WEP network the key is expected quoted in wepKeys[0], the form Android uses for
		// ASCII WEP keys.
		list.performItemClick(null, 3, 0);
		password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_wifi_dialog_pass)).setText("oldkey123");
		password.findViewById(R.id.b_wifi_dialog_connect).performClick();
		assertTrue(Host.wifi().getConfiguredNetworks().stream()
				.anyMatch(config -> "\"OldNet\"".equals(config.SSID) && "\"oldkey123\"".equals(config.wepKeys[0])));
	}

	@Test
	public void licencePhotographedAndCroppedIsUploaded() throws Exception {
		UploadLicenseActivity screen = AppDriver.start(UploadLicenseActivity.class);
		// The camera option is chosen, then Host.picture is called twice, with 1200 and then 640,
		// before Next.
		click(screen, R.id.rl_photoset_photo);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).performClick();
		Host.picture(screen, 1200);
		Host.picture(screen, 640);
		click(screen, R.id.bt_photoset_next);
		// Finishing marks the end of the upload. It is expected to toast "上传成功" (upload
		// succeeded), start MainActivity and store a licence address under the server's "/qiniu/"
		// path.
		AppDriver.until(screen::isFinishing);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(merchant.getString("license").startsWith(server.baseUrl() + "/qiniu/"));
		// A new licence screen has to show the stored picture on opening.
		UploadLicenseActivity reopened = AppDriver.start(UploadLicenseActivity.class);
		assertTrue(AppDriver.pictureShown((ImageView) reopened.findViewById(R.id.iv_photoset_photos)));
	}

	@Test
	public void licenceIsSkippedWithoutAPhoto() throws Exception {
		// With no photo, Next finishes at once, with no wait, goes to MainActivity and writes no
		// "license" key.
		UploadLicenseActivity screen = AppDriver.start(UploadLicenseActivity.class);
		click(screen, R.id.bt_photoset_next);
		assertTrue(screen.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!merchant.has("license"));
	}
}

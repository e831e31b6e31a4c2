/*
 * Covers the profile screens against a StubServer: business data and the shop logo, the payment QR
 * code, choosing the operating city, and binding the shop Wi-Fi. Besides the merchant record, the
 * tests read and write the app's "config" SharedPreferences. A city choice stores server base
 * addresses there, and the Wi-Fi save screen reads the shop name from it. setUp opens that same
 * file, so assertions see what the screens wrote.
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.BindingWifiActivity;
import com.velrania.hotshops.activity.BusinessDataActivity;
import com.velrania.hotshops.activity.CityActivity;
import com.velrania.hotshops.activity.CityListActivity;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.activity.MyDataActivity;
import com.velrania.hotshops.activity.MyQRCodeActivity;
import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** B5 business data and the shop logo, B6 the payment QR code, B7/B8 the operating city, B20 binding the shop Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Host.Places.class, Host.Shown.class })
public class ShopProfileTest {
	private StubServer server;
	private JSONObject merchant;
	// Opened with mode 0 (private) under the name the screens use, so it is the same store they
	// write.
	private SharedPreferences config;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		Host.phone();
		server = AppDriver.server();
		merchant = server.merchant("13800138000");
		config = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// Reads a TextView's current text as a String.
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void businessDataShowsTheTradeByNameAndTakesANewLogoFromTheAlbum() throws Exception {
		// Codes 2/22/0: a third level of "0" gives the two-part name "零售-超市".
		merchant.put("vocationOne", "2").put("vocationTwo", "22").put("vocationThree", "0");
		BusinessDataActivity screen = AppDriver.start(BusinessDataActivity.class);
		AppDriver.until(() -> text(screen, R.id.tv_businessdata_vocation).equals("零售-超市"));
		// averageSpend is not seeded, and the screen shows "0元".
		assertEquals("0元", text(screen, R.id.tv_businessdata_averageSpend));
		assertEquals("热店示范店", text(screen, R.id.tv_businessdata_shopname));

		screen.findViewById(R.id.cciv_businessdata_shoplogo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_dialog_picturedialog_album).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/logo.jpg")));
		assertEquals("照片非法，请重新选择", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.cciv_businessdata_shoplogo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_dialog_picturedialog_album).performClick();
		Uri photo = Uri.parse("content://media/external/images/media/42");
		ByteArrayOutputStream big = new ByteArrayOutputStream();
		Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, big);
		shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(big.toByteArray()));
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
		// Host.picture is called with 400 before the upload is awaited.
		Host.picture(screen, 400);
		AppDriver.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The logo is stored under the stub's "/qiniu/" path, and a newly opened MyDataActivity
		// has to display it.
		assertTrue(merchant.getString("shoplogo").startsWith(server.baseUrl() + "/qiniu/"));
		MyDataActivity reopened = AppDriver.start(MyDataActivity.class);
		assertTrue(AppDriver.pictureShown((ImageView) reopened.findViewById(R.id.cciv_settings2_shoplogo)));
	}

	@Test
	public void paymentQrCodeIsDrawnFromTheAddressGivenOrTheOneTheServerHolds() throws Exception {
		// With qrcodeurl seeded, the QR screen opened from the profile is expected to draw a code.
		merchant.put("qrcodeurl", "http://bj.p.example/pay/5780");
		MyDataActivity me = AppDriver.start(MyDataActivity.class);
		AppDriver.until(() -> text(me, R.id.tv_setting2_shopname).contains("热店示范店"));
		me.findViewById(R.id.rl_activity_settings_qrcode).performClick();
		MyQRCodeActivity qr = (MyQRCodeActivity) AppDriver.next(me);
		assertEquals("热店示范店", text(qr, R.id.tv_myqrcodeactivity_shopname));
		AppDriver.until(() -> ((ImageView) qr.findViewById(R.id.img_myqrcodeactivity_qrcode)).getDrawable() != null);

		// markopen "0" makes the name read "热店示范店[未开通]". The Intent carries no address, so the
		// drawn code has to come from the qrcodeurl the server holds.
		merchant.put("markopen", "0");
		Intent bare = new Intent(me, MyQRCodeActivity.class).putExtra("shopname", "热店示范店").putExtra("markopen", "0");
		MyQRCodeActivity fetched = AppDriver.start(MyQRCodeActivity.class, bare);
		assertEquals("热店示范店[未开通]", text(fetched, R.id.tv_myqrcodeactivity_shopname));
		AppDriver.until(() -> ((ImageView) fetched.findViewById(R.id.img_myqrcodeactivity_qrcode)).getDrawable() != null);
	}

	// Returns the first adapter position whose item is a CityModel with that name, or -1. Other
	// items are skipped, so the result is a position performItemClick accepts.
	private static int row(ListView list, String city) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof CityModel && ((CityModel) list.getAdapter().getItem(i)).getCityName().equals(city))
				return i;
		return -1;
	}

	@Test
	public void operatingCityIsTakenFromTheListOrTheHotCitiesAndTheLocatedCityShows() throws Exception {
		// A Guangzhou fix; the located "广州市" is expected somewhere on screen, while list rows use
		// the short name "广州".
		Host.fix(23.1325, 113.3260, "广州市", "广东省 广州市 天河区");
		CityListActivity screen = AppDriver.start(CityListActivity.class);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.public_allcity_list)).getRefreshableView();
		AppDriver.until(() -> row(list, "广州") >= 0);
		assertTrue(AppDriver.text(screen).contains("广州市"));
		list.performItemClick(null, row(list, "广州"), 0);
		assertTrue(screen.isFinishing());
		// Picking a city finishes the screen and writes both base addresses, cityswitch and
		// wswitchurl.
		assertEquals("http://gz.mapp.example", config.getString("cityswitch", ""));
		assertEquals("http://gz.p.example", config.getString("wswitchurl", ""));

		CityListActivity hot = AppDriver.start(CityListActivity.class);
		GridView grid = (GridView) hot.findViewById(R.id.public_hotcity_list);
		AppDriver.until(() -> grid.getAdapter() != null);
		// The stub marks two hot cities; position 1 is expected to switch to Shanghai.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertTrue(hot.isFinishing());
		assertEquals("http://sh.mapp.example", config.getString("cityswitch", ""));

		// With no city marked hot, the grid still gets an adapter. Clicking its position 3 is
		// expected to ask for the account's own city instead of switching.
		JSONArray cities = server.data.getJSONArray("cities");
		for (int i = 0; i < cities.length(); i++)
			cities.getJSONObject(i).put("hotcity", 0);
		CityListActivity defaults = AppDriver.start(CityListActivity.class);
		GridView defaultGrid = (GridView) defaults.findViewById(R.id.public_hotcity_list);
		AppDriver.until(() -> defaultGrid.getAdapter() != null);
		defaultGrid.performItemClick(null, 3, 3);
		assertEquals("请选择您帐号所创建的城市", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cityChosenWhileRegisteringIsKept() throws Exception {
		// The registration city screen stores the same cityswitch key when a row is picked.
		CityActivity screen = AppDriver.start(CityActivity.class);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.city_list)).getRefreshableView();
		AppDriver.until(() -> row(list, "上海") >= 0);
		list.performItemClick(null, row(list, "上海"), 0);
		assertTrue(screen.isFinishing());
		assertEquals("http://sh.mapp.example", config.getString("cityswitch", ""));
	}

	@Test
	public void connectedShopWifiIsBoundOnceWithItsPassword() throws Exception {
		// The save screen shows this stored shop name.
		config.edit().putString("shopName", "热店示范店").commit();
		// A quoted SSID, as Android reports it; the name field is expected to show it unquoted.
		Host.connect("\"ShopNet\"", "aa:bb:cc:00:00:01");
		BindingWifiActivity screen = AppDriver.start(BindingWifiActivity.class);
		EditText name = (EditText) screen.findViewById(R.id.ed_bindingwifi_edittitle);
		assertEquals("ShopNet", name.getText().toString());
		// An empty router name is refused with a toast before anything is sent.
		name.setText("");
		screen.findViewById(R.id.tv_bindingwifi_xiayibu).performClick();
		assertEquals("路由名称不能为空", ShadowToast.getTextOfLatestToast());
		name.setText("ShopNet");
		((EditText) screen.findViewById(R.id.tv_bindingwifi_pass)).setText("shop12345");
		screen.findViewById(R.id.tv_bindingwifi_xiayibu).performClick();
		Activity save = AppDriver.next(screen);
		assertEquals("热店示范店", text(save, R.id.list_bindingwifisave_tv1));
		save.findViewById(R.id.tv_bindingwifisave_xiayibu).performClick();
		AppDriver.until(save::isFinishing);
		assertEquals("wifi绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
		// The typed password and the connected router's MAC both reach the server.
		assertEquals("shop12345", merchant.getJSONObject("wifi").getString("r_pwd"));
		assertEquals("aa:bb:cc:00:00:01", merchant.getJSONObject("wifi").getString("r_mac"));

		// The save screen is reopened with its same Intent; its list must hold one entry before
		// the second bind.
		Activity again = AppDriver.start(save.getClass(), save.getIntent());
		AppDriver.until(() -> ((ListView) again.findViewById(R.id.lv_activity_bindingwifisave_list)).getAdapter().getCount() == 1);
		again.findViewById(R.id.tv_bindingwifisave_xiayibu).performClick();
		// A second bind is expected to toast "wifi已绑定不能重复绑定" (already bound), and the stored wifi
		// entry stays.
		AppDriver.until(() -> "wifi已绑定不能重复绑定".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(merchant.getJSONObject("wifi"));
	}
}

/*
 * Tests of the screens a logged-in merchant uses. Each test gets a fresh StubServer and the
 * preferences that loggedIn writes, starts one screen, drives it with clicks and typing, and
 * checks both what the screen shows and what the server stored. AppDriver.until waits for server
 * replies to reach the screen before assertions read it.
 */
package com.velrania.hotshops.jobsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.AccountManageActivity;
import com.velrania.hotshops.activity.EditdataActivity;
import com.velrania.hotshops.activity.HomeActivity;
import com.velrania.hotshops.activity.HomeCloudStoreActivity;
import com.velrania.hotshops.activity.HomeMyShopActivity;
import com.velrania.hotshops.activity.HowMakeActivity;
import com.velrania.hotshops.activity.HtmlActivity;
import com.velrania.hotshops.activity.IntroductionStudyActivity;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.activity.MyDataActivity;
import com.velrania.hotshops.activity.PrivilegedSetupActivity;
import com.velrania.hotshops.activity.RegisterActivity;
import com.velrania.hotshops.activity.RegisterSuccessActivity;
import com.velrania.hotshops.activity.UserSettingActivity;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A10 tabs, A11 version report, A12 marketing home, A13 cloud store, A14 old home, A15 "me", A16 account, A20–A23 menus and help, A24 register. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
	 * screen has no view with that id.
	 */
	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void mainTabsSwitchAndTheVersionIsReported() throws Exception {
		MainActivity main = AppDriver.start(MainActivity.class);
		// Starts on tab 0; the settings button switches to tab 3.
		assertEquals(0, main.getTabHost().getCurrentTab());
		main.findViewById(R.id.rb_main_settings).performClick();
		assertEquals(3, main.getTabHost().getCurrentTab());
		// The version report is sent in the background, so the test waits until the server has
		// recorded one before checking which account sent it.
		AppDriver.until(() -> server.data.getJSONArray("versionReports").length() > 0);
		assertEquals("13800138000", server.data.getJSONArray("versionReports").getJSONObject(0).getString("shopaccount"));
		// The version name is also kept in the config preferences.
		assertEquals("1.0", main.getSharedPreferences("config", 0).getString("curVerName", ""));
	}

	@Test
	public void marketingHomeShowsTheShopAndOpensTheCloudStoreMenu() throws Exception {
		HomeMyShopActivity home = AppDriver.start(HomeMyShopActivity.class);
		// Waits for the shop name from the server's reply to replace the layout's first text.
		AppDriver.until(() -> shown(home, R.id.tv_home_marketing_shopname).equals("热店示范店"));
		assertEquals("热店示范店", shown(home, R.id.tv_home_marketing_shopname));
		GridView grid = (GridView) home.findViewById(R.id.gv_vip_marketing);
		// Builds the second grid cell straight from the adapter and clicks its button, which works
		// without the grid having been laid out.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.ll_item_vip_marketing_button).performClick();
		Activity cloud = AppDriver.next(home);
		assertTrue(cloud instanceof HomeCloudStoreActivity);
		cloud.findViewById(R.id.tv_home_csloudstore_incomemanage).performClick();
		assertTrue(AppDriver.next(cloud) instanceof AccountManageActivity);
	}

	@Test
	public void mePageAndAccountShowTheServersBalance() throws Exception {
		// The balance is changed on the server first, so the value on screen can only have come
		// from its reply.
		server.merchant("13800138000").put("accountbalance", "12.50");
		MyDataActivity me = AppDriver.start(MyDataActivity.class);
		AppDriver.until(() -> shown(me, R.id.tv_activity_settings_surplus).equals("12.50"));
		assertEquals("热店示范店", shown(me, R.id.tv_setting2_shopname));
		me.findViewById(R.id.tv_activity_settings_surplus).performClick();
		// peekNextStartedActivity leaves the intent in place, whereas getNextStartedActivity would
		// remove it.
		assertEquals("12.50", shadowOf(me).peekNextStartedActivity().getStringExtra("accountbalance"));
		AccountManageActivity account = AppDriver.start(AccountManageActivity.class);
		AppDriver.until(() -> shown(account, R.id.tv_accountmanage_accountmoney).equals("12.50"));
		assertEquals("12.50", shown(account, R.id.tv_accountmanage_accountmoney));
	}

	@Test
	public void oldHomeAppliesForTheSmartBox() throws Exception {
		HomeActivity home = AppDriver.start(HomeActivity.class);
		AppDriver.until(() -> shown(home, R.id.tv_home_shopname).equals("热店示范店"));
		assertEquals("示范路1号", shown(home, R.id.tv_home_shopaddr));
		home.findViewById(R.id.rl_home_router).performClick();
		// Confirms in the dialog that the row click opened.
		Ui.dialog().findViewById(R.id.bt_alert_dialog_xifen_ok).performClick();
		AppDriver.until(() -> "申请成功".equals(Ui.toast()));
		assertEquals("申请成功", Ui.toast());
		assertEquals("等待安装", ((TextView) Ui.dialog().findViewById(R.id.tv_alert_dialog_xifen_title)).getText().toString());
		// Shows the application reached the server: its record for the merchant now holds router
		// type 1.
		assertEquals(1, server.merchant("13800138000").getJSONObject("router").getInt("type"));
	}

	@Test
	public void registerFormChecksThenSubmitsTheShop() throws Exception {
		RegisterActivity register = AppDriver.start(RegisterActivity.class);
		// Each press of next stops at the first empty or invalid field with a message, so the
		// fields are filled one at a time to reach every check in order.
		Ui.type(register, R.id.et_register_name, "新开小馆");
		register.findViewById(R.id.tv_register_next).performClick();
		assertEquals("请输入人均消费", Ui.toast());
		Ui.type(register, R.id.et_register_consume_avg, "50");
		register.findViewById(R.id.tv_register_next).performClick();
		assertEquals("请选择行业", Ui.toast());
		register.findViewById(R.id.tv_register_trade).performClick();
		// Feeds back what the trade picker would return: result code 2 with a category, which the
		// screen shows as its parent name and own name joined by a dash.
		shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), 2,
				new Intent().putExtra("category", new CategoryB("12", "川菜", "1", "美食")));
		assertEquals("美食-川菜", shown(register, R.id.tv_register_trade));
		// A 5-digit phone number is refused; the 11-digit number below is accepted.
		Ui.type(register, R.id.et_register_phone, "12345");
		register.findViewById(R.id.tv_register_next).performClick();
		assertEquals("请输入正确的门店电话", Ui.toast());
		Ui.type(register, R.id.et_register_phone, "02088886666");
		Ui.type(register, R.id.et_register_addr, "示范路2号");
		register.findViewById(R.id.tv_register_next).performClick();
		Intent edit = shadowOf(register).getNextStartedActivity();
		assertEquals(EditdataActivity.class.getName(), edit.getComponent().getClassName());
		// The edit screen is started with the save extra set to 1.
		assertEquals(1, edit.getIntExtra("save", 0));
		// The register screen finishes only after the server has accepted the shop, so the test
		// waits for that before checking the next screen and the stored record.
		AppDriver.until(() -> register.isFinishing());
		assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertEquals("新开小馆", server.merchant("13800138000").getString("name"));
		// The category id chosen above is stored as the merchant's second-level trade.
		assertEquals("12", server.merchant("13800138000").getString("vocationTwo"));
	}

	@Test
	public void menusHelpAndWebPages() throws Exception {
		UserSettingActivity userSetting = AppDriver.start(UserSettingActivity.class);
		userSetting.findViewById(R.id.rl_usersetting_prerogative).performClick();
		assertEquals(PrivilegedSetupActivity.class.getName(), shadowOf(userSetting).getNextStartedActivity().getComponent().getClassName());

		IntroductionStudyActivity help = AppDriver.start(IntroductionStudyActivity.class,
				new Intent().setClass(userSetting, IntroductionStudyActivity.class).putExtra("index", 8));
		ListView list = (ListView) help.findViewById(R.id.lv_introductionstudy_titlecontent);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getAdapter().getView(8, null, list).findViewById(R.id.ll_introductionstudy_explain1).getVisibility());
		View row = list.getAdapter().getView(3, null, list);
		// Clicking the header of row 3 expands that row as well.
		row.findViewById(R.id.rl_introductionstudy_click).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_introductionstudy_explain1).getVisibility());

		HtmlActivity html = AppDriver.start(HtmlActivity.class, new Intent().setClass(userSetting, HtmlActivity.class)
				.putExtra("url", server.baseUrl() + "/agreement.html").putExtra("type", 2));
		assertEquals("用户业务协议", shown(html, R.id.tv_include_public_title_back));

		HowMakeActivity howMake = AppDriver.start(HowMakeActivity.class);
		howMake.findViewById(R.id.tv_activity_howmake_title).performClick();
		// The title bar acts as a back control and finishes the screen.
		assertTrue(howMake.isFinishing());
	}
}

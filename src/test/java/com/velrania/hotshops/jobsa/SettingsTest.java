/*
 * Drives the settings screen and the screens it opens, in a logged-in session against a stub
 * server. Each test checks what the user sees in toasts and labels, and also what the server's
 * JSON data and the "config" preferences hold afterwards. Every test starts from the settings
 * screen opened in setUp. A row click goes through open to the next activity, and code reads back
 * the verification codes from the server data the app wrote to. Steps that send a request are
 * followed by AppDriver.idle before the toast is read, while checks the screen makes on its own
 * are asserted right after the click.
 */
package com.velrania.hotshops.jobsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.AboutActivity;
import com.velrania.hotshops.activity.AlterPhoneActivity;
import com.velrania.hotshops.activity.AlterPhoneCompleteActivity;
import com.velrania.hotshops.activity.BindingPhoneActivity;
import com.velrania.hotshops.activity.LoginActivity;
import com.velrania.hotshops.activity.PwdModifyActivity;
import com.velrania.hotshops.activity.SettingActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A7 change password, A8 bind a phone, A9 change it, A17 settings and update check, A18 log out, A19 about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Each test gets its own server from AppDriver.server(), and tearDown stops it.
	 */
	private StubServer server;
	private SettingActivity settings;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		settings = AppDriver.start(SettingActivity.class);
		// The phone row shows "请稍等..." until the account's phone state has come back. Waiting for
		// that text to change keeps the tests from reading the placeholder.
		AppDriver.until(() -> !shown(settings, R.id.tv_settings_nocellphonenumber).equals("请稍等..."));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Clicks a settings row by its view id and returns the activity that AppDriver.next reports as
	 * started from the settings screen.
	 */
	private Activity open(int row) throws Exception {
		settings.findViewById(row).performClick();
		return AppDriver.next(settings);
	}

	/**
	 * Reads the code the stub server recorded for phone under data.phoneCodes. It throws a
	 * JSONException if no code has been requested for that number yet.
	 */
	private String code(String phone) throws Exception {
		return server.data.getJSONObject("phoneCodes").getJSONObject(phone).getString("code");
	}

	private String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void changePasswordChecksTheCurrentOne() throws Exception {
		Activity modify = open(R.id.rl_mysetting_change_pwd);
		assertTrue(modify instanceof PwdModifyActivity);
		// With a three-letter new password, the submit below is refused with the 6-to-15 length
		// toast before any request is made, so no idle is needed before reading it.
		Ui.type(modify, R.id.et_pwdchange_curpwd, "000000");
		Ui.type(modify, R.id.et_pwdchange_newpwd, "abc");
		modify.findViewById(R.id.bt_pwdadd_sumbit).performClick();
		assertEquals("请输入密码(6~15位)", Ui.toast());
		Ui.type(modify, R.id.et_pwdchange_newpwd, "abcdef");
		Ui.type(modify, R.id.et_pwdchange_renewpwd, "abcdef");
		modify.findViewById(R.id.bt_pwdadd_sumbit).performClick();
		// The current password "000000" is wrong, and only the server's reply can say so, so the
		// looper has to run before the toast is checked.
		AppDriver.idle();
		assertTrue(ShadowToast.showedToast("当前密码错误"));
		// Only the current password changes here. The new and repeated passwords typed earlier
		// stay, so this submit is the valid one.
		Ui.type(modify, R.id.et_pwdchange_curpwd, "123456");
		modify.findViewById(R.id.bt_pwdadd_sumbit).performClick();
		AppDriver.idle();
		assertEquals("密码修改成功", Ui.toast());
		// The new password ends up both in the merchant record on the server and under pwd in the
		// local "config" preferences.
		assertEquals("abcdef", server.merchant("13800138000").getString("pwd"));
		assertEquals("abcdef", settings.getSharedPreferences("config", 0).getString("pwd", ""));
	}

	@Test
	public void bindThenChangeThePhoneNumber() throws Exception {
		assertEquals("未绑定手机号", shown(settings, R.id.tv_settings_nocellphonenumber));
		Activity bind = open(R.id.rl_mysetting_nocellphonenumber);
		assertTrue(bind instanceof BindingPhoneActivity);
		Ui.type(bind, R.id.et_bindingphone_phone, "13600136000");
		bind.findViewById(R.id.tv_bindingphone_send).performClick();
		AppDriver.idle();
		assertEquals("请求已发送", Ui.toast());
		// Picks a code that is sure to be wrong: if the server sent "0000" the test types "1111",
		// otherwise it types "0000".
		Ui.type(bind, R.id.et_bindingphone_num, code("13600136000").equals("0000") ? "1111" : "0000");
		bind.findViewById(R.id.b_bindingphone_wancheng).performClick();
		AppDriver.idle();
		assertEquals("验证码错误!", Ui.toast());
		Ui.type(bind, R.id.et_bindingphone_num, code("13600136000"));
		bind.findViewById(R.id.b_bindingphone_wancheng).performClick();
		AppDriver.idle();
		assertEquals("成功绑定!", Ui.toast());
		assertEquals("13600136000", server.merchant("13800138000").getString("phone"));

		// A fresh settings screen reloads the phone state. The one from setUp read it before the
		// binding happened.
		settings = AppDriver.start(SettingActivity.class);
		AppDriver.until(() -> !shown(settings, R.id.tv_settings_nocellphonenumber).equals("请稍等..."));
		// The masked number keeps the first three and last three digits of 13600136000, with five
		// stars between them.
		assertEquals("已绑定手机号136*****000", shown(settings, R.id.tv_settings_nocellphonenumber));
		Activity alter = open(R.id.rl_mysetting_nocellphonenumber);
		assertTrue(alter instanceof AlterPhoneActivity);
		// The code is requested before the number field is filled. The code typed below is the one
		// recorded for the already bound 13600136000.
		alter.findViewById(R.id.tv_alterphone_send).performClick();
		AppDriver.idle();
		Ui.type(alter, R.id.et_alterphone_phone, "13600136000");
		Ui.type(alter, R.id.et_alterphone_num, code("13600136000"));
		alter.findViewById(R.id.b_alterphone_wancheng).performClick();
		// Typing the already bound number again is refused on the spot, without a request.
		assertEquals("输入的手机号不能重复", Ui.toast());
		Ui.type(alter, R.id.et_alterphone_phone, "13500135000");
		alter.findViewById(R.id.b_alterphone_wancheng).performClick();
		AppDriver.idle();
		// A different number with a valid code moves on to a second screen, which sends and asks
		// for a code for the new number.
		Activity complete = AppDriver.next(alter);
		assertTrue(complete instanceof AlterPhoneCompleteActivity);
		complete.findViewById(R.id.tv_alterphone_send).performClick();
		AppDriver.idle();
		Ui.type(complete, R.id.et_alterphone_num, "123");
		complete.findViewById(R.id.btn_alterphonecomplete).performClick();
		// "123" is caught locally as too short, so the toast is read without idling.
		assertEquals("验证码位数不够", Ui.toast());
		Ui.type(complete, R.id.et_alterphone_num, code("13500135000"));
		complete.findViewById(R.id.btn_alterphonecomplete).performClick();
		AppDriver.idle();
		assertEquals("更新成功!", Ui.toast());
		assertEquals("13500135000", server.merchant("13800138000").getString("phone"));
		// After the update succeeds, both phone-change screens finish, so the user is back on
		// settings.
		assertTrue(alter.isFinishing() && complete.isFinishing());
	}

	@Test
	public void updateCheckOffersTheNewVersionForDownload() throws Exception {
		// The row with id rl_mysetting_logoff runs the update check. While the server's apk
		// matches the installed version, only a toast appears.
		settings.findViewById(R.id.rl_mysetting_logoff).performClick();
		assertEquals("已经是最新版本", Ui.toast());
		// Raising version_id to 2 and adding a download URL on the stub server makes the server
		// offer a newer build.
		server.data.getJSONObject("apps").getJSONObject("apk").put("version_id", 2).put("version_name", "2.0")
				.put("download", server.baseUrl() + "/apk/hotshops.apk");
		settings = AppDriver.start(SettingActivity.class);
		settings.findViewById(R.id.rl_mysetting_logoff).performClick();
		// Confirming the dialog hands the download to DownloadManager. The request's title is the
		// app name followed by the new version name.
		Ui.click(Ui.dialog(), "更新");
		assertEquals("示例店铺2.0", shadowOf(Ui.lastDownload(settings)).getTitle().toString());
	}

	@Test
	public void logOutClearsTheAccountAndOpensLogin() throws Exception {
		// rl_mysetting_register is the log-out row, and it asks for confirmation in a dialog
		// first.
		settings.findViewById(R.id.rl_mysetting_register).performClick();
		Dialog dialog = Ui.dialog();
		assertEquals("确定注销账号吗？", ((TextView) dialog.findViewById(R.id.tv_alert_content)).getText().toString());
		Ui.click(dialog, "注销");
		assertEquals("注销成功", Ui.toast());
		// The username key in "config" is emptied, the same key whose removal StartTest uses to
		// route a start to login.
		assertEquals("", settings.getSharedPreferences("config", 0).getString("username", ""));
		assertTrue(AppDriver.next(settings) instanceof LoginActivity);
	}

	@Test
	public void aboutShowsTheVersionAndFiveTapsTheDiagnostics() throws Exception {
		Activity about = open(R.id.rl_mysetting_about);
		assertTrue(about instanceof AboutActivity);
		// The About screen reports version 1.0, the version the update check treats as current.
		assertEquals("当前版本：1.0", shown(about, R.id.tv_about_version));
		// Five taps on the logo add diagnostics to the version label. These include the logged-in
		// account 13800138000 masked as 138***8000.
		for (int i = 0; i < 5; i++)
			about.findViewById(R.id.iv_about_logo).performClick();
		assertTrue(shown(about, R.id.tv_about_version).contains("用户：138***8000"));
	}
}

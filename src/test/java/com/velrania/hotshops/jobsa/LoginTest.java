/*
 * Drives the login screen through Robolectric against a StubServer to check logging in, activating
 * a new account with a phone code, and recovering a password. Each test gets a server from
 * AppDriver, stops it afterwards, and starts LoginActivity with two preferences already written.
 * The tests press buttons and type into dialogs and screens through Ui. They let queued work run
 * with AppDriver.idle before reading a reply's effect, and follow each screen change with
 * AppDriver.next. Server state is read back from server.data and server.merchant to prove what the
 * app sent.
 */
package com.velrania.hotshops.jobsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.ImproveDataActivity;
import com.velrania.hotshops.activity.LoginActivity;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.activity.PwdFindActivity;
import com.velrania.hotshops.activity.PwdModifyDefaultActivity;
import com.velrania.hotshops.activity.PwdSetNewActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A4 log in, A5 activate an account by code, A6 recover the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private StubServer server;
	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		// Both preferences are committed before LoginActivity starts, so they are in place when it
		// is created; commit writes at once, where apply would write in the background.
		RuntimeEnvironment.getApplication().getSharedPreferences("unclearable", 0).edit().putBoolean("isFirstInstall", false).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("cityswitch", "http://bj.mapp.example").commit();
		login = AppDriver.start(LoginActivity.class);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Opens the login dialog, fills both fields and confirms; idle lets the login reply arrive
	 * before the next started screen is taken from the login activity. The callers treat a null
	 * result as staying on the login screen.
	 */
	private Activity logIn(String account, String pwd) throws Exception {
		Ui.click(login, "登录");
		Dialog dialog = Ui.dialog();
		Ui.type(dialog, R.id.et_dialog_guide_login_phone, account);
		Ui.type(dialog, R.id.et_dialog_guide_login_pwd, pwd);
		dialog.findViewById(R.id.bt_alert_ok).performClick();
		AppDriver.idle();
		return AppDriver.next(login);
	}

	/**
	 * Reads the code the server stored for that phone when the app asked for one, so the test can
	 * type the real code without a fixed value.
	 */
	private String code(String phone) throws Exception {
		return server.data.getJSONObject("phoneCodes").getJSONObject(phone).getString("code");
	}

	@Test
	public void seededAccountReachesTheMainScreen() throws Exception {
		assertTrue(logIn("13800138000", "123456") instanceof MainActivity);
		// Besides opening MainActivity, a successful login leaves the shop's name in the config
		// preferences.
		assertEquals("热店示范店", login.getSharedPreferences("config", 0).getString("shopName", ""));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
		assertNull(logIn("13800138000", "654321"));
		// The server's message is shown with its status code in brackets after it.
		assertEquals("密码错误(10004)", Ui.toast());
		// A blank password (a single space) is rejected with a local prompt rather than the
		// server's message.
		assertNull(logIn("13800138000", " "));
		assertEquals("请输入密码", Ui.toast());
	}

	@Test
	public void activationByCodeSetsTheFirstPasswordAndOpensTheAccount() throws Exception {
		Ui.click(login, "注册");
		Dialog dialog = Ui.dialog();
		Ui.type(dialog, R.id.et_dialog_guide_register_phone, "13800138000");
		dialog.findViewById(R.id.tv_dialog_guide_register_getcode).performClick();
		AppDriver.idle();
		// The seeded number is already registered and is refused before a code is sent; a fresh
		// number is used from here on.
		assertEquals("此号码已注册", Ui.toast());
		Ui.type(dialog, R.id.et_dialog_guide_register_phone, "13700137000");
		dialog.findViewById(R.id.tv_dialog_guide_register_getcode).performClick();
		AppDriver.idle();
		assertEquals("请求已发送", Ui.toast());
		// Three digits are rejected on the spot, with no idle needed, since the code must have
		// four.
		Ui.type(dialog, R.id.et_dialog_guide_register_code, "123");
		dialog.findViewById(R.id.bt_alert_register_ok).performClick();
		assertEquals("请输入4位验证码", Ui.toast());
		// Picks a wrong code that surely differs from the real one: if the real code is 0000 it
		// sends 1111, otherwise 0000.
		Ui.type(dialog, R.id.et_dialog_guide_register_code, code("13700137000").equals("0000") ? "1111" : "0000");
		dialog.findViewById(R.id.bt_alert_register_ok).performClick();
		AppDriver.idle();
		assertEquals("验证失败，请检查输入", Ui.toast());
		Ui.type(dialog, R.id.et_dialog_guide_register_code, code("13700137000"));
		dialog.findViewById(R.id.bt_alert_register_ok).performClick();
		AppDriver.idle();
		Activity set = AppDriver.next(login);
		assertTrue(set instanceof PwdModifyDefaultActivity);

		// Five characters are below the six-character minimum and are refused locally; six then
		// pass.
		Ui.type(set, R.id.et_pwdchange_newpwd, "abc12");
		Ui.type(set, R.id.et_pwdchange_renewpwd, "abc12");
		set.findViewById(R.id.bt_pwdmodifydefault_sumbit).performClick();
		assertEquals("请输入最少６位密码", Ui.toast());
		Ui.type(set, R.id.et_pwdchange_newpwd, "abc123");
		Ui.type(set, R.id.et_pwdchange_renewpwd, "abc123");
		set.findViewById(R.id.bt_pwdmodifydefault_sumbit).performClick();
		AppDriver.idle();
		assertEquals("设置成功", Ui.toast());
		// The password set here is what the server now holds for the new account.
		assertEquals("abc123", server.merchant("13700137000").getString("pwd"));
		// After the password is set the app returns to a LoginActivity whose login dialog already
		// holds the new phone number.
		login = (LoginActivity) AppDriver.next(set);
		Dialog prefilled = Ui.dialog();
		assertEquals("13700137000", ((EditText) prefilled.findViewById(R.id.et_dialog_guide_login_phone)).getText().toString());
		Ui.type(prefilled, R.id.et_dialog_guide_login_pwd, "abc123");
		prefilled.findViewById(R.id.bt_alert_ok).performClick();
		AppDriver.idle();
		// The next screen is read from the intent the login activity started, and for a newly
		// opened account it is ImproveDataActivity.
		assertEquals(ImproveDataActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void forgottenPasswordIsSetAgainAfterTheCode() throws Exception {
		Ui.click(login, "登录");
		Ui.dialog().findViewById(R.id.tv_dialog_guide_wangji).performClick();
		Activity find = AppDriver.next(login);
		assertTrue(find instanceof PwdFindActivity);
		Ui.type(find, R.id.et_pwdfind_phone, "13700137000");
		find.findViewById(R.id.tv_pwdfind_getcode).performClick();
		AppDriver.idle();
		// An unknown number is refused by the server before any code is sent.
		assertEquals("商户不存在", Ui.toast());
		Ui.type(find, R.id.et_pwdfind_phone, "13800138000");
		find.findViewById(R.id.tv_pwdfind_getcode).performClick();
		AppDriver.idle();
		assertEquals("请求已发送", Ui.toast());
		Ui.type(find, R.id.et_pwdfind_pagecode, code("13800138000"));
		find.findViewById(R.id.bt_pwdfind_next).performClick();
		AppDriver.idle();
		Activity setNew = AppDriver.next(find);
		assertTrue(setNew instanceof PwdSetNewActivity);
		Ui.type(setNew, R.id.et_pwdsetnew_newpwd, "qwe789");
		// The second field differs in its last character, so the mismatch is caught before any
		// request.
		Ui.type(setNew, R.id.et_pwdsetnew_renewpwd, "qwe780");
		setNew.findViewById(R.id.bt_pwdsetnew_sumbit).performClick();
		assertEquals("两次输入不一致", Ui.toast());
		Ui.type(setNew, R.id.et_pwdsetnew_renewpwd, "qwe789");
		setNew.findViewById(R.id.bt_pwdsetnew_sumbit).performClick();
		AppDriver.idle();
		assertEquals("设置成功，请登录", Ui.toast());
		assertEquals("qwe789", server.merchant("13800138000").getString("pwd"));
	}

	@Test
	public void aRefusedCodeRequestCanBeSentAgain() throws Exception {
		// A one-element array lets the lambda change the count, since captured locals must be
		// effectively final.
		int[] requests = {0};
		server.on("businessData/GetPhoneCode", call -> {
			requests[0]++;
			// Every code request fails with status 10010, so the test sees how the app treats a
			// refusal.
			throw new StubServer.Failure(10010, "发送失败");
		});
		Ui.click(login, "登录");
		Ui.dialog().findViewById(R.id.tv_dialog_guide_wangji).performClick();
		Activity find = AppDriver.next(login);
		Ui.type(find, R.id.et_pwdfind_phone, "13800138000");
		find.findViewById(R.id.tv_pwdfind_getcode).performClick();
		AppDriver.idle();
		find.findViewById(R.id.tv_pwdfind_getcode).performClick();
		AppDriver.idle();
		// Exactly two requests arrive: after a refusal the get-code button still sends again.
		assertEquals(2, requests[0]);
	}
}

/*
 * Exercises the employee screens reached from the employee home: unread messages, reward records,
 * withdrawal, the shop QR code and checkout records. setUp writes a username and roleId into the
 * config preferences so the app runs as the 13900139000 account. It also seeds that account's
 * promoter record on the stub with totals, card details, fund records, messages and checkouts.
 * home() starts the splash screen and follows each started activity until the employee home
 * appears, and its result goes into the home field. open() needs that field: it clicks an entry on
 * home and returns the screen started from it.
 */
package com.velrania.hotshops.jobsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.EmployeeActivity;
import com.velrania.hotshops.activity.EmployeeCheckout;
import com.velrania.hotshops.activity.EmployeeCheckoutRecordActivity;
import com.velrania.hotshops.activity.EmployeeFundRecordActivity;
import com.velrania.hotshops.activity.EmployeeMessageActivity;
import com.velrania.hotshops.activity.EmployeeShopQrcodeActivity;
import com.velrania.hotshops.activity.EmployeeWithdrawActivity;
import com.velrania.hotshops.activity.SplashActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F20 employee home, F21 messages, F22 reward records, F23 withdraw, F24 shop QR code, F25 checkout. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {
	private StubServer server;
	private JSONObject promoter;
	/**
	 * Set by each test through home() before open() is used.
	 */
	private EmployeeActivity home;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		// Overrides the stored username and sets roleId 4, so the app runs as 13900139000.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putString("username", "13900139000").putInt("roleId", 4).commit();
		promoter = server.merchant("13900139000").getJSONObject("promoter");
		// Total 120.50 is what the home shows, and balance 80.00 is what the withdraw dialog
		// offers.
		promoter.put("total", "120.50").put("balance", "80.00").put("bind_bank", "招商银行").put("card_num", "6225880011112222").put("card_username", "李四");
		promoter.getJSONArray("fundRecords").put(new JSONObject().put("money", "120.50").put("time", "2024-03-01"));
		// Message time is a string of epoch seconds.
		promoter.getJSONArray("messages").put(new JSONObject().put("id", "1").put("content", "本周奖励已发放").put("time", "1700000000"));
		promoter.getJSONArray("checkouts").put(new JSONObject().put("id", "9").put("content", "收款30.00元").put("time", "2024-03-02"));
		// The shop QR URL is set on the 13800138000 record, not on the employee's.
		server.merchant("13800138000").put("qrcodeurl", "http://qr.example/5780.png");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private EmployeeActivity home() throws Exception {
		Activity shown = AppDriver.start(SplashActivity.class);
		// Stops at the employee home, or when a screen starts nothing; in that case the cast below
		// throws ClassCastException.
		for (Activity next; !(shown instanceof EmployeeActivity) && (next = AppDriver.next(shown)) != null; )
			shown = next;
		AppDriver.idle();
		return (EmployeeActivity) shown;
	}

	private Activity open(int id) throws Exception {
		home.findViewById(id).performClick();
		// Returns the activity that the click on home started.
		return AppDriver.next(home);
	}

	@Test
	public void homeShowsRewardAndMessageDotAndMessagesAreStored() throws Exception {
		home = home();
		assertEquals("120.50", ((TextView) home.findViewById(R.id.tv_employee_total)).getText().toString());
		// The seeded unread message makes the message dot visible.
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_employee_message_dot).getVisibility());

		Activity messages = open(R.id.rl_employee_message);
		assertTrue(messages instanceof EmployeeMessageActivity);
		AppDriver.idle();
		assertTrue(AppDriver.text(messages).contains("本周奖励已发放"));
		messages.finish();
		// seen messages are not counted again
		assertEquals(View.GONE, AppDriver.start(EmployeeActivity.class).findViewById(R.id.iv_employee_message_dot).getVisibility());
	}

	@Test
	public void withdrawSendsTheWholeBalanceToTheCard() throws Exception {
		home = home();
		Activity withdraw = open(R.id.rl_employee_withdraw);
		assertTrue(withdraw instanceof EmployeeWithdrawActivity);
		withdraw.findViewById(R.id.tv_withdraw_withdraw).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog title carries the whole balance, 80.00.
		assertEquals("提现80.00给", ((TextView) dialog.findViewById(R.id.tv_dialog_withdraw_title)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_dialog_withdraw_name)).setText("");
		dialog.findViewById(R.id.bt_dialog_withdraw_ok).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.et_dialog_withdraw_name)).setText("李四");
		dialog.findViewById(R.id.bt_dialog_withdraw_ok).performClick();
		AppDriver.idle();
		assertEquals("申请提现成功，请注意查收", ShadowToast.getTextOfLatestToast());
		// The stub moves the full balance into a withdraw record and leaves 0.00.
		assertEquals("0.00", promoter.getString("balance"));
		assertEquals("80.00", promoter.getJSONArray("withdraws").getJSONObject(0).getString("money"));

		// Reopening with the same intent lists the new withdrawal as 待审核.
		Activity again = AppDriver.start(EmployeeWithdrawActivity.class, withdraw.getIntent());
		AppDriver.idle();
		assertTrue(AppDriver.text(again).contains("待审核"));
		// Restarts home so it reloads the zero balance; open() uses the new instance through the
		// field.
		home.finish();
		home = AppDriver.start(EmployeeActivity.class);
		Activity emptied = open(R.id.rl_employee_withdraw);
		emptied.findViewById(R.id.tv_withdraw_withdraw).performClick();
		// With a zero balance the withdraw button refuses before any dialog opens.
		assertEquals("余额不足 不能提现", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordsQrCodeAndCheckoutShow() throws Exception {
		home = home();
		Activity funds = open(R.id.rl_employee_fundrecord);
		assertTrue(funds instanceof EmployeeFundRecordActivity);
		AppDriver.idle();
		assertTrue(AppDriver.text(funds).contains("120.50"));

		Activity qrcode = open(R.id.rl_employee_shopqrcode);
		assertTrue(qrcode instanceof EmployeeShopQrcodeActivity);
		AppDriver.idle();
		// 热店示范店 is not seeded here, so it comes from the stub's own shop data.
		assertTrue(AppDriver.text(qrcode).contains("热店示范店"));

		Activity checkout = open(R.id.rl_employee_checkout);
		assertTrue(checkout instanceof EmployeeCheckout);
		AppDriver.idle();
		assertTrue(AppDriver.text(checkout).contains("收款30.00元"));
		// The records link opens the record list, which shows the same seeded checkout.
		checkout.findViewById(R.id.tv_employee_checkout_records).performClick();
		Activity records = AppDriver.next(checkout);
		assertTrue(records instanceof EmployeeCheckoutRecordActivity);
		AppDriver.idle();
		assertTrue(AppDriver.text(records).contains("收款30.00元"));
	}
}

/*
 * Checks the account-movement lists and the bill summary against a stub server. setUp logs in
 * through Steps and seeds one older income movement in the merchant's "accountdetails".
 * withdrawnToday adds a withdrawal stamped with the current time so it falls in this month. The
 * month list must show only the withdrawal and the all list both. The bill screen must reject a
 * missing start, a missing end and a reversed range before showing both amounts. pick drives the
 * pair of picker dialogs a time field opens.
 */
package com.velrania.hotshops.jobsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.AllDetailsActivity;
import com.velrania.hotshops.activity.StatisticsBillActivity;
import com.velrania.hotshops.activity.ThisMonthDetailsActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** D19 account movements of this month / all; D20 income and expense summed over a time range. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private StubServer server;
	private JSONArray details;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		Steps.logIn();
		// details is the stub's live array, so puts on it change what later requests return.
		details = server.merchant("13800138000").getJSONArray("accountdetails");
		details.put(new JSONObject("{business_title:'订单收入',time:'2015-03-01 10:00:00',businessmoney:'30.00',business_state:'已到账',"
				+ "billstatus:1,direction:1,payinterfaceid:1}"));
	}

	private void withdrawnToday() throws Exception {
		// Uses the same pattern as the seeded time so the stub and screen read it alike, and the
		// current time puts it in this month.
		details.put(new JSONObject("{business_title:'提现',time:'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
				+ "',businessmoney:'100.00',business_state:'已转出',billstatus:1,direction:-1,payinterfaceid:2}"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void movementsOfThisMonthAndOfAllAreListed() throws Exception {
		ThisMonthDetailsActivity month = AppDriver.start(ThisMonthDetailsActivity.class);
		// Before the withdrawal the month list is empty, because the seeded income is older.
		assertTrue(Steps.shown(month).contains("没有本月明细"));
		withdrawnToday();
		month = AppDriver.start(ThisMonthDetailsActivity.class);
		assertTrue(Steps.shown(month).contains("提现"));
		assertFalse(Steps.shown(month).contains("订单收入"));
		AllDetailsActivity all = AppDriver.start(AllDetailsActivity.class);
		assertTrue(Steps.shown(all).contains("提现") && Steps.shown(all).contains("订单收入"));
		all.findViewById(R.id.tv_include_public_title_text).performClick();
		assertTrue(Steps.shown(AppDriver.next(all)).contains("全部明细"));
	}

	/**
	 * A time field opens a date dialog and, on confirm, a time dialog; each is read as the latest
	 * dialog, so the idle after each confirm lets the next appear before it is read.
	 */
	private void pick(StatisticsBillActivity bill, int view, Calendar when) {
		Steps.click(bill, view);
		DatePickerDialog date = (DatePickerDialog) Steps.dialog();
		date.getDatePicker().updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		TimePickerDialog time = (TimePickerDialog) Steps.dialog();
		time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	@Test
	public void billSumsIncomeAndExpenseOfTheRangeAfterItsChecks() throws Exception {
		withdrawnToday();
		StatisticsBillActivity bill = AppDriver.start(StatisticsBillActivity.class);
		Steps.click(bill, R.id.bt_statisticsbill_save);
		assertEquals("起始时间不能为空", Steps.toast());
		// early is a fixed past morning before the seeded income, and late is tomorrow, so today's
		// withdrawal falls inside the range.
		Calendar early = Calendar.getInstance();
		early.set(2015, 0, 1, 8, 0);
		Calendar late = Calendar.getInstance();
		late.add(Calendar.DAY_OF_MONTH, 1);
		// late is picked as start first so that, once early is picked as end, the reversed-range
		// check fires; both fields are then set the right way round.
		pick(bill, R.id.tv_statisticsbill_starttime, late);
		Steps.click(bill, R.id.bt_statisticsbill_save);
		assertEquals("结束时间不能为空", Steps.toast());
		pick(bill, R.id.tv_statisticsbill_endtime, early);
		Steps.click(bill, R.id.bt_statisticsbill_save);
		assertEquals("开始时间不能大于结束时间", Steps.toast());
		pick(bill, R.id.tv_statisticsbill_starttime, early);
		pick(bill, R.id.tv_statisticsbill_endtime, late);
		Steps.click(bill, R.id.bt_statisticsbill_save);
		String shown = Steps.shown(bill);
		// Income and expense are summed as 30.00 and 100.00, and the screen then offers to sum
		// again.
		assertTrue(shown, shown.contains("￥30.00") && shown.contains("￥100.00") && shown.contains("再次汇总"));
	}
}

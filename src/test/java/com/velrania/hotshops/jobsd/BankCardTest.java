/*
 * Drives the bank-card screens of the logged-in seeded merchant against a stub server and checks
 * both the toasts and the stored card records. Each test gets a fresh server and login in setUp
 * and stops the server in tearDown. setUp also keeps the merchant's bankcards array, which the
 * assertions read after the app's requests to see what was stored. The helpers go from the list
 * screen to the add screen, answer the city picker, fill the fields and save, so both tests add
 * cards the same way.
 */
package com.velrania.hotshops.jobsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.MyBankCradListActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D16 bank cards listed with the default one, deleted; D17 add a card; D18 a card made the default or not. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
	private StubServer server;
	private JSONArray cards;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		Steps.logIn();
		// Held as a reference and read only after the app's requests, so each assertion sees the
		// records as the stub server left them.
		cards = server.merchant("13800138000").getJSONArray("bankcards");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Activity addScreen() throws Exception {
		// The add screen is reached through the list screen's title-bar text; the activity that
		// click started is returned.
		MyBankCradListActivity list = AppDriver.start(MyBankCradListActivity.class);
		list.findViewById(R.id.tv_include_public_title_text).performClick();
		return AppDriver.next(list);
	}

	private void city(Activity add) {
		Steps.click(add, R.id.et_addbankcrad_city);
		// The city field starts a picker for a result. The test answers that request itself with
		// result code 2 and province and city extras, as a finished pick, without running the
		// picker.
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		shadowOf(add).receiveResult(pick, 2, new Intent().putExtra("provincename", "广东").putExtra("cityname", "深圳"));
	}

	private void fill(Activity add, String name, String branch, String number) {
		Steps.type(add, R.id.et_addbankcrad_name, name);
		Steps.type(add, R.id.et_addbankcrad_bank_name, branch);
		Steps.type(add, R.id.et_addbankcrad_cradnum, number);
	}

	private Activity add(String number, boolean asDefault) throws Exception {
		Activity add = addScreen();
		city(add);
		fill(add, "王店主", "招商银行深圳分行", number);
		((CheckBox) add.findViewById(R.id.cb_addbankcrad_selected)).setChecked(asDefault);
		// The checkbox above decides whether the card is saved as the default. The click idles, so
		// the save request completes before the caller checks the toast or whether the screen is
		// finishing.
		Steps.click(add, R.id.bt_addbankcrad_save);
		return add;
	}

	@Test
	public void cardsAreAddedListedMadeDefaultAndDeleted() throws Exception {
		MyBankCradListActivity list = AppDriver.start(MyBankCradListActivity.class);
		// With no cards yet, the list shows its add-card prompt.
		assertTrue(list.findViewById(R.id.tv_mybankcradlist_addcradbank).isShown());
		Activity add = add("6225880112233445", true);
		assertEquals("添加成功", Steps.toast());
		assertTrue(add.isFinishing());
		add("6222020200998877", false);
		// The first card took the picked province and city and status 1 as the default. The
		// second, saved unchecked, got status 2.
		assertEquals("广东/深圳|1|2", cards.getJSONObject(0).getString("province") + "/" + cards.getJSONObject(0).getString("city")
				+ "|" + cards.getJSONObject(0).getInt("status") + "|" + cards.getJSONObject(1).getInt("status"));

		list = AppDriver.start(MyBankCradListActivity.class);
		String shown = Steps.shown(list);
		assertTrue(shown, shown.contains("尾号3445") && shown.contains("尾号8877"));
		// The default card has its own row. Opening it and tapping the editor's toggle turns the
		// default off, which sets its status to 2.
		list.findViewById(R.id.rl_mybankcradlist_acquiesce).performClick();
		Activity editor = AppDriver.next(list);
		assertTrue(Steps.shown(editor).contains("6225880112233445"));
		Steps.click(editor, R.id.tb_editor_bank_crad_default);
		assertEquals("设置成功", Steps.toast());
		assertEquals(2, cards.getJSONObject(0).getInt("status"));

		// Reuses the first list screen. Row 0 here opens the second card, and its toggle makes
		// that card the default with status 1.
		ListView rows = (ListView) list.findViewById(R.id.lv_mybankcradlist_data);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		editor = AppDriver.next(list);
		assertTrue(Steps.shown(editor).contains("6222020200998877"));
		Steps.click(editor, R.id.tb_editor_bank_crad_default);
		assertEquals(1, cards.getJSONObject(1).getInt("status"));

		list = AppDriver.start(MyBankCradListActivity.class);
		rows = (ListView) list.findViewById(R.id.lv_mybankcradlist_data);
		View row = rows.getAdapter().getView(0, null, rows);
		// A long press is simulated by calling the listener directly with a freshly built row
		// view. The popup it opens is confirmed by clicking its content, and idle lets the delete
		// request finish. The assertions expect the first card to be gone and the second one left.
		rows.getOnItemLongClickListener().onItemLongClick(rows, row, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
		AppDriver.idle();
		assertEquals("删除成功", Steps.toast());
		assertEquals(1, cards.length());
		assertEquals("6222020200998877", cards.getJSONObject(0).getString("bankcrad"));
	}

	@Test
	public void addingChecksAgreementCityFieldsAndNumber() throws Exception {
		// Adding a card first gives the duplicate-number step below a stored number to collide
		// with.
		add("6225880112233445", true);
		Activity add = addScreen();
		CheckBox agreement = (CheckBox) add.findViewById(R.id.cb_consent_selected);
		// Checked then unchecked, so the box ends unchecked whatever its starting state, and the
		// change is reported to its listener.
		agreement.setChecked(true);
		agreement.setChecked(false);
		Steps.click(add, R.id.bt_addbankcrad_save);
		assertEquals("请选择业务协议", Steps.toast());
		agreement.setChecked(true);
		Steps.click(add, R.id.bt_addbankcrad_save);
		assertEquals("银行卡办卡城市不能为空", Steps.toast());
		city(add);
		// Each row holds a name, a branch, a number and the expected toast, in the order the
		// checks run. Every row fills all three fields, so only one check fails at a time. The
		// 8-digit number fails the format check, and the already stored number fails as a
		// duplicate.
		String[][] steps = { { "", "", "", "持卡人姓名不能为空" }, { "王店主", "", "", "开户支行名字不能为空" },
				{ "王店主", "招商银行", "", "卡号不能为空" }, { "王店主", "招商银行", "62258801", "请输入正确的储存卡号" },
				{ "王店主", "招商银行", "6225880112233445", "卡号已存在" } };
		for (String[] step : steps) {
			fill(add, step[0], step[1], step[2]);
			Steps.click(add, R.id.bt_addbankcrad_save);
			assertEquals(step[3], Steps.toast());
		}
		// None of the rejected attempts added a card.
		assertEquals(1, cards.length());
	}
}

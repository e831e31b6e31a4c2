/*
 * Exercises the smart box screens against the stub server. It covers applying for a box from the
 * tools grid through the store-facts form, the form's own field checks, and changing the box's
 * Wi-Fi password, which depends on the router data stored for the merchant. Tests change the
 * merchant's JSON before starting a screen and read it again afterwards to see what the app sent.
 * Local validation is checked through the latest toast right after a click.
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.OtherGridviewActivity;
import com.velrania.hotshops.activity.PwdWifiModifyActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** B13 the extra tools grid, B14 smart box status, B15 the store facts form, B21 the smart box's Wi-Fi password. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
	private StubServer server;
	/**
	 * This is the merchant object the stub server answers from, so edits here reach the app and
	 * the app's changes show up here.
	 */
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
		merchant = server.merchant("13800138000");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Fails with a ClassCastException if the view under id is not an EditText.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void smartBoxIsAppliedForFromTheToolsGrid() throws Exception {
		OtherGridviewActivity tools = AppDriver.start(OtherGridviewActivity.class);
		GridView grid = (GridView) tools.findViewById(R.id.gv_othergridview_marketing);
		// Clicks grid position 2 with id 2, using a fresh item view from the adapter; that item
		// opens the smart box screen.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Activity box = AppDriver.next(tools);
		// Waits until the box screen has loaded the box state and offers to apply.
		AppDriver.until(() -> AppDriver.text(box).contains("立即申请"));
		box.findViewById(R.id.tv_applications_smartphone_box_submitted).performClick();
		Activity form = AppDriver.next(box);

		type(form, R.id.et_submitteddata_widespread, "120");
		type(form, R.id.et_submitteddata_peoplenum, "40");
		// Ten digits fall short of the 11-digit minimum and are refused locally.
		type(form, R.id.et_submitteddata_phoneortel, "1380013800");
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		assertEquals("联系方式不能少于11位", ShadowToast.getTextOfLatestToast());
		// With spaces the number is accepted, and it is stored without them, as the telephone
		// check below shows.
		type(form, R.id.et_submitteddata_phoneortel, "138 0013 8000");
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		AppDriver.until(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The application is stored under key "1" with wifistate "1".
		JSONObject applied = merchant.getJSONObject("applications").getJSONObject("1");
		assertEquals("13800138000", applied.getString("telephone"));
		assertEquals("1", applied.getString("wifistate"));

		// Reopening the same screen class now shows the installing state, since an application
		// exists.
		Activity again = AppDriver.start(box.getClass());
		AppDriver.until(() -> AppDriver.text(again).contains("智能盒安装中"));
	}

	@Test
	public void storeFactsFormAsksForEachEmptyField() throws Exception {
		Activity form = AppDriver.start(com.velrania.hotshops.activity.SubmittedDataActivity.class);
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		assertEquals("店内面积不可为空", ShadowToast.getTextOfLatestToast());
		// A lone space still counts as an empty area, even with the people count filled.
		type(form, R.id.et_submitteddata_widespread, " ");
		type(form, R.id.et_submitteddata_peoplenum, "40");
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		assertEquals("店内面积不可为空", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_submitteddata_widespread, "80");
		// Area is checked before phone, so the phone is asked for only once the area is filled.
		form.findViewById(R.id.tv_submitteddata_submitted).performClick();
		assertEquals("电话不可为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smartBoxPasswordIsChangedThenCleared() throws Exception {
		// Router type 2 marks the merchant as having a smart box; without it the change is
		// refused, as the last test shows.
		merchant.getJSONObject("router").put("type", 2);
		PwdWifiModifyActivity screen = AppDriver.start(PwdWifiModifyActivity.class);
		// The switch turns the password on so that a new one can be typed.
		screen.findViewById(R.id.iv_wifipwdchange_onoff).performClick();
		type(screen, R.id.et_wifipwdchange_new, "guest2024");
		screen.findViewById(R.id.bt_wifipwdchange_submit).performClick();
		AppDriver.until(screen::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("guest2024", merchant.getJSONObject("router").getString("pwd"));

		// opened with the switch off: submitting clears the password
		PwdWifiModifyActivity off = AppDriver.start(PwdWifiModifyActivity.class);
		off.findViewById(R.id.bt_wifipwdchange_submit).performClick();
		AppDriver.until(off::isFinishing);
		// Submitting with the switch off stores an empty password on the server.
		assertEquals("", merchant.getJSONObject("router").getString("pwd"));
	}

	@Test
	public void smartBoxPasswordWithoutASmartBoxIsRefused() throws Exception {
		PwdWifiModifyActivity screen = AppDriver.start(PwdWifiModifyActivity.class);
		screen.findViewById(R.id.iv_wifipwdchange_onoff).performClick();
		screen.findViewById(R.id.bt_wifipwdchange_submit).performClick();
		// An empty password is refused locally with the 1-to-20 length toast.
		assertEquals("请输入1-20位密码", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_wifipwdchange_new, "abc");
		screen.findViewById(R.id.bt_wifipwdchange_submit).performClick();
		// The refusal comes back from the server as an alert dialog, so the test waits for the
		// dialog to appear.
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("尚未安装智能盒"));
	}
}

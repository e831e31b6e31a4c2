/*
 * Drives the white-list screens against a stub server. setUp logs in and gives the merchant two
 * fans under "vips". The test opens the empty white list and moves to the add screen. There it
 * checks that confirming with nothing selected is refused, then selects one candidate and
 * confirms. It reads the merchant's "whitelist" array that the add request wrote, then reopens the
 * list to find the added fan's nickname, and tearDown stops the server after each test.
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.UserWhiteListActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B22 the user white list, B23 adding members to it. */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {
	private StubServer server;
	private JSONObject merchant;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
		// The merchant JSON is the live state the stub serves, so the puts below change what the
		// add screen loads as candidates.
		merchant = server.merchant("13800138000");
		merchant.put("vips", new JSONArray()
				.put(new JSONObject().put("fans_id", "301").put("phone", "13900000001").put("nickname", "小李").put("time", "2024-01-01").put("arrive_num", "2"))
				.put(new JSONObject().put("fans_id", "302").put("phone", "13900000002").put("nickname", "小张").put("time", "2024-01-02").put("arrive_num", "5")));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Unwraps the pull-to-refresh view to reach the inner ListView whose adapter holds the rows;
	 * the cast fails if the view with this id is not a PullToRefreshListView.
	 */
	private static ListView list(Activity screen, int id) {
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	@Test
	public void memberIsAddedToTheEmptyWhiteList() throws Exception {
		UserWhiteListActivity whiteList = AppDriver.start(UserWhiteListActivity.class);
		// The empty-list panel becomes visible only when the load has ended with no members, so
		// waiting for it keeps the add click off a half-loaded screen.
		AppDriver.until(() -> whiteList.findViewById(R.id.ll_whitelist_nowhite).getVisibility() == View.VISIBLE);
		whiteList.findViewById(R.id.bt_whitelist_add).performClick();
		Activity adding = AppDriver.next(whiteList);
		ListView candidates = list(adding, R.id.lv_needaddwhitelist_contact);
		// Waiting for more than two adapter entries makes sure position 2 exists before it is
		// clicked below.
		AppDriver.until(() -> candidates.getAdapter().getCount() > 2);

		adding.findViewById(R.id.tv_needaddwhitelist_ok).performClick();
		assertEquals("未选中白名单", ShadowToast.getTextOfLatestToast());
		// Adapter position 2 is expected to be the second fan, as the later check for fans_id
		// "302" stored as userid shows.
		candidates.performItemClick(candidates.getAdapter().getView(2, null, candidates), 2, 0);
		adding.findViewById(R.id.tv_needaddwhitelist_ok).performClick();
		// The add screen finishing marks that the save request has returned, so the stub's state
		// can be read safely after this line.
		AppDriver.until(adding::isFinishing);
		JSONArray listed = merchant.getJSONArray("whitelist");
		assertEquals(1, listed.length());
		assertEquals("302", listed.getJSONObject(0).getString("userid"));

		// A fresh start loads from the server again, so finding the nickname proves the stored row
		// is read back.
		UserWhiteListActivity shown = AppDriver.start(UserWhiteListActivity.class);
		AppDriver.until(() -> AppDriver.text(shown).contains("小张"));
	}
}

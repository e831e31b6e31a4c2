/*
 * Tests the message centre, the per-type notification lists, the local push-message store and push
 * broadcasts. setUp gives the stub merchant a fresh notices array, which notice() fills with id,
 * msg_type, time and content. The centre groups the notices by msg_type, and the test reads back
 * the delivered flag on a fetched notice. lastFullPageIsNotRepeated works on PushMsgsDao directly.
 * The push test sends JPush broadcasts to the app's package and checks the message dot, the stored
 * newmessage flag and the activity started.
 */
package com.velrania.hotshops.jobsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.MainActivity;
import com.velrania.hotshops.activity.MessageActivity;
import com.velrania.hotshops.activity.PushInformationActivity;
import com.velrania.hotshops.bean.PushMessage;
import com.velrania.hotshops.db.PushMsgsDao;
import com.velrania.hotshops.stubserver.StubServer;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** F15 message centre, F16 the notifications of one type, F17 push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	private StubServer server;
	private JSONArray notices;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		AppDriver.loggedIn();
		notices = new JSONArray();
		// Replaces the merchant's notices, so each test starts with none; the array stays live for
		// notice() to fill.
		server.merchant("13800138000").put("notices", notices);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Every notice gets the same epoch-seconds time.
	 */
	private void notice(int id, int type, String content) throws Exception {
		notices.put(new JSONObject().put("id", id).put("msg_type", type).put("time", "1700000000").put("msgContent", content));
	}

	@Test
	public void groupsShowUnreadCountsAndOpenTheirNotifications() throws Exception {
		notice(1, 1, "顾客付款10元");
		notice(2, 1, "顾客付款20元");
		notice(3, 2, "提现已到账");
		MessageActivity centre = AppDriver.start(MessageActivity.class);
		ListView groups = (ListView) centre.findViewById(R.id.lv_message_group);
		// Types 1 and 2 give two groups.
		assertEquals(2, groups.getAdapter().getCount());
		String shown = AppDriver.text(centre);
		// Type 1 holds two notices, so its group shows the count 2.
		assertTrue(shown, shown.contains("付款通知\n2\n") && shown.contains("顾客付款20元"));
		assertTrue(shown.contains("提现通知\n1\n") && shown.contains("提现已到账"));

		// Row 0 is the type 1 payment group.
		groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
		Activity group = AppDriver.next(centre);
		assertTrue(group instanceof PushInformationActivity);
		assertTrue(AppDriver.text(group).contains("顾客付款10元"));
		// Pauses the group screen by hand before the centre is started again.
		new Instrumentation().callActivityOnPause(group);

		// delivered notices are not fetched twice; the read ones lose their count
		MessageActivity again = AppDriver.start(MessageActivity.class);
		assertFalse(AppDriver.text(again), AppDriver.text(again).contains("付款通知\n2\n"));
		// Both groups remain even though the stub no longer returns the delivered notices.
		assertEquals(2, ((ListView) again.findViewById(R.id.lv_message_group)).getAdapter().getCount());
		assertTrue(notices.getJSONObject(0).getBoolean("delivered"));
	}

	@Test
	public void lastFullPageIsNotRepeated() {
		PushMsgsDao dao = new PushMsgsDao(RuntimeEnvironment.getApplication());
		List<PushMessage> messages = new ArrayList<PushMessage>();
		// Fifteen messages of type 3, with ids 0 to 14.
		for (int i = 0; i < 15; i++)
			messages.add(new PushMessage(0, i, 3, "1700000000", "日报" + i, 0));
		dao.addMessages(messages);
		// All fifteen come back on page 1, and page 2 must come back empty rather than repeating
		// them.
		assertEquals(15, dao.getPageMessages("3", 1).size());
		assertEquals(0, dao.getPageMessages("3", 2).size());
		// Releases the database resources the DAO opened.
		dao.closeResources();
	}

	@Test
	public void pushMarksTheMessageTabAndATapOpensIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity main = AppDriver.start(MainActivity.class);
		// setPackage limits delivery to this app's receivers.
		Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName());
		received.putExtra(JPushInterface.EXTRA_EXTRA, "{\"informationtype\":1}");
		app.sendBroadcast(received);
		AppDriver.idle();
		// A received push shows the message dot and stores newmessage as true.
		assertTrue(main.findViewById(R.id.iv_main_message_dot).isShown());
		assertTrue(app.getSharedPreferences("config", 0).getBoolean("newmessage", false));

		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
		opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"informationtype\":1}");
		app.sendBroadcast(opened);
		AppDriver.idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		// Opening the notification while logged in starts MainActivity with the extra to set to
		// msg.
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("msg", started.getStringExtra("to"));

		// with no one logged in, a tap opens the login
		app.getSharedPreferences("config", 0).edit().putString("username", "").commit();
		// The same opened broadcast, now with an empty username.
		app.sendBroadcast(opened);
		AppDriver.idle();
		// Only checks that something other than MainActivity is started.
		assertFalse(MainActivity.class.getName().equals(shadowOf(app).getNextStartedActivity().getComponent().getClassName()));
	}
}

/*
 * Checks the shop's data screens against a StubServer after a login done in setUp. It covers the
 * customer list and one customer's orders, paging of that list, the trade category picker,
 * operating figures, and order statistics with their sales list. Tests either start a screen
 * directly with AppDriver.start or reach it from HomeCloudStoreActivity via fromCloudStore, and
 * follow each opened screen with AppDriver.next. Some tests first add events or orders to the
 * server's data, or replace a route's handler with server.on, so the numbers the screens show can
 * be traced from the test itself.
 */
package com.velrania.hotshops.jobsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.HomeCloudStoreActivity;
import com.velrania.hotshops.activity.OperationDataActivity;
import com.velrania.hotshops.activity.OrderManageDetailsActivity;
import com.velrania.hotshops.activity.TradeActivity;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.bean.CategoryC;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** D14/D15 customers and their orders; D21 trade category; D22 operating data; D23 statistics; D24 sales list. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppDriver.server();
		// Each test starts already logged in, so the data requests carry a session.
		Steps.logIn();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Starts the cloud store home, taps the given entry and returns the screen it opened.
	 */
	private Activity fromCloudStore(int entry) throws Exception {
		HomeCloudStoreActivity home = AppDriver.start(HomeCloudStoreActivity.class);
		home.findViewById(entry).performClick();
		return AppDriver.next(home);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the row at position through the ListView inside the pull-to-refresh wrapper, since
	 * the wrapper itself takes no item clicks, and returns the screen the click opened.
	 */
	private static Activity tap(Activity activity, int list, int position) throws Exception {
		ListView rows = ((PullToRefreshListView) activity.findViewById(list)).getRefreshableView();
		rows.performItemClick(null, position, 0);
		return AppDriver.next(activity);
	}

	@Test
	public void customersListTheirOrdersAndOpenOne() throws Exception {
		Activity clients = fromCloudStore(R.id.tv_home_csloudstore_customermanage);
		String shown = Steps.shown(clients);
		// The shown text is passed as the assertion message, so a failure prints what the screen
		// held.
		assertTrue(shown, shown.contains("李明") && shown.contains("￥108.00") && shown.contains("共1笔交易") && shown.contains("王芳"));
		assertFalse(shown, shown.contains("赵强") || shown.contains("张华"));
		Activity client = tap(clients, R.id.ptrlv_cloud_store_client_manage, 2);
		shown = Steps.shown(client);
		assertTrue(shown, shown.contains("昵称：李明") && shown.contains("手机号：13900139001") && shown.contains("成交订单：1笔，共108.00元"));
		Activity order = tap(client, R.id.ptrlv_cloud_store_client_manage_details, 1);
		assertTrue(order instanceof OrderManageDetailsActivity);
		// The customer's order row passes its order id to the details screen as the orderId extra.
		assertEquals("201601050001", order.getIntent().getStringExtra("orderId"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aFailedPullUpAsksForTheSamePageAgain() throws Exception {
		Activity clients = fromCloudStore(R.id.tv_home_csloudstore_customermanage);
		PullToRefreshListView list = (PullToRefreshListView) clients.findViewById(R.id.ptrlv_cloud_store_client_manage);
		// A thread-safe list, since the stub's handler and the assertion need not run on one
		// thread.
		List<String> pages = new CopyOnWriteArrayList<>();
		// Every list request fails, and the page it asked for is recorded.
		server.on("Bapp2_5/client_List", call -> {
			pages.add(call.param("page"));
			throw new StubServer.Failure(10001, "服务器忙");
		});
		// the listener that the list calls when the user pulls up at its end
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		// The field is private, so it must be made accessible before it is read.
		listener.setAccessible(true);
		for (int pull = 0; pull < 2; pull++) {
			((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
			AppDriver.idle();
		}
		// Both pulls ask for page 2: a failed load of the next page does not move the page counter
		// on, so the same page is asked for again.
		assertEquals("[2, 2]", pages.toString());
	}

	@Test
	public void tradeCategoryIsPickedInThreeOrTwoLevels() throws Exception {
		TradeActivity trade = AppDriver.start(TradeActivity.class);
		ListView list = (ListView) trade.findViewById(R.id.trade_list);
		// The trade list holds two top-level categories from the server.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		AppDriver.idle();
		// Picking the first second-level entry opens a third dialog, whose first entry ends the
		// pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppDriver.idle();
		AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(third).clickOnItem(0);
		// The result code gives the depth of the pick. It is 3 with a CategoryC here, and 2 with a
		// CategoryB below, where the second entry has no third level.
		assertEquals(3, shadowOf(trade).getResultCode());
		assertEquals("川菜", ((CategoryC) shadowOf(trade).getResultIntent().getSerializableExtra("category")).getName());

		trade = AppDriver.start(TradeActivity.class);
		((ListView) trade.findViewById(R.id.trade_list)).performItemClick(null, 0, 0);
		AppDriver.idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppDriver.idle();
		assertEquals(2, shadowOf(trade).getResultCode());
		assertEquals("西餐", ((CategoryB) shadowOf(trade).getResultIntent().getSerializableExtra("category")).getName());
	}

	@Test
	public void operatingDataCountsTodayOrSevenDaysAndShowsTheLatestCoupon() throws Exception {
		// Server times are in seconds, so the milliseconds are divided by 1000.
		long now = System.currentTimeMillis() / 1000;
		// Adds one member arrival three days ago, one new member now and one coupon taken now.
		// Today counts one new member and no arrivals; seven days reach back past 3 × 86400
		// seconds and so count the arrival.
		server.merchant("13800138000").getJSONArray("events").put(new JSONObject().put("type", "viparrive").put("time", now - 3 * 86400))
				.put(new JSONObject().put("type", "newvip").put("time", now))
				.put(new JSONObject().put("type", "receivecoupon").put("time", now).put("phone", "13900139001"));
		OperationDataActivity data = AppDriver.start(OperationDataActivity.class);
		assertEquals("新增会员数：1", text(data, R.id.tv_operation_data_newvipnumber));
		assertEquals("会员到店次数：0次", text(data, R.id.tv_operation_data_viparrive));
		assertEquals("手机号为 13900139001 的用户领取了一张优惠券", text(data, R.id.tv_operation_data_alert_msg));
		// tapped as a user does: RadioGroup.check also reports the unchecked 今天, whose late reply could win
		data.findViewById(R.id.rb_operation_data_7day).performClick();
		AppDriver.until(() -> text(data, R.id.tv_operation_data_viparrive).equals("会员到店次数：1次"));
		// Asserted once more after the wait, so a mismatch fails with both the expected and the
		// shown text.
		assertEquals("会员到店次数：1次", text(data, R.id.tv_operation_data_viparrive));
	}

	@Test
	public void statisticsSumPaidOrdersAndListTheSales() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		// org.json accepts single quotes and unquoted keys, which keeps the order short;
		// order_time is now, so the order falls on today.
		server.data.getJSONArray("orders").put(new JSONObject("{account:'13800138000',orderid:'201701010005',state:3,buyer:'李明',"
				+ "telephone:'13900139001',buyeraddress:'示范路8号',order_time:'" + now + "',lastpay:'50.00',item:[]}"));
		Activity stats = fromCloudStore(R.id.tv_home_csloudstore_datamanage);
		// The added order's 50.00 is the whole of today's sales, and it is part of the 183.00
		// total and of the five orders counted.
		assertEquals("183.00|50.00|5|3|2", text(stats, R.id.tv_datastatistic_allsales) + "|" + text(stats, R.id.tv_datastatistic_todaysales)
				+ "|" + text(stats, R.id.tv_datastatistic_ordernumber) + "|" + text(stats, R.id.tv_datastatistic_paynumber)
				+ "|" + text(stats, R.id.tv_datastatistic_sendorder));
		stats.findViewById(R.id.ll_datastatistic_sales).performClick();
		Activity sales = AppDriver.next(stats);
		AppDriver.idle(600);
		String shown = Steps.shown(sales);
		assertTrue(shown, shown.contains("累计销售：￥183.00") && shown.contains("王芳") && shown.contains("已发货"));
		// Row 1 of the sales list opens the order added above.
		Activity order = tap(sales, R.id.ptrlv_data_statistic_sales_list, 1);
		assertEquals("201701010005", order.getIntent().getStringExtra("orderId"));
	}
}

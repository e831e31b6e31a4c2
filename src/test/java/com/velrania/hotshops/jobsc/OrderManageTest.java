/*
 * Opens the order list and order detail screens against a stub server that already holds orders
 * under data "orders", and checks each state's labels and actions. The order helper finds a stored
 * order by id so tests can read or change the stub's state directly. The details helper starts the
 * detail screen with the "orderId" extra and idles while it loads. Tests ship a paid order, close
 * and then delete an unpaid one, and change an order while its detail screen is paused to see it
 * shown anew on resume.
 */
package com.velrania.hotshops.jobsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;

import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.OrderManageActivity;
import com.velrania.hotshops.activity.OrderManageDetailsActivity;
import com.velrania.hotshops.activity.OrderManageSendGoods;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C15 orders by tab, C16 one order, C17 ship, C18 close an unpaid order, C19 delete a closed one (seeded orders). */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {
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
	 * A linear search that returns the live JSONObject, so puts on it change what the stub serves
	 * next; it returns null once the order has been deleted.
	 */
	private JSONObject order(String id) throws Exception {
		JSONArray orders = server.data.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++)
			if (orders.getJSONObject(i).getString("orderid").equals(id))
				return orders.getJSONObject(i);
		return null;
	}

	/**
	 * The detail screen reads the order id from the "orderId" extra; the idle gives its load time
	 * to complete before the caller reads the screen.
	 */
	private OrderManageDetailsActivity details(String orderId) {
		OrderManageDetailsActivity details = AppDriver.start(OrderManageDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderManageDetailsActivity.class).putExtra("orderId", orderId));
		AppDriver.idle(600);
		return details;
	}

	@Test
	public void eachTabListsTheOrdersInItsState() throws Exception {
		OrderManageActivity orders = AppDriver.start(OrderManageActivity.class);
		AppDriver.idle(600);
		String shown = AppDriver.text(orders);
		assertTrue(shown, shown.contains("买家：李明") && shown.contains("待发货"));
		assertTrue(shown, shown.contains("买家：张华") && shown.contains("关闭订单"));
		assertFalse(shown, shown.contains("买家：赵强") && !shown.contains("删除订单"));
	}

	@Test
	public void paidOrderIsShownAndShipped() throws Exception {
		OrderManageDetailsActivity details = details("201601050001");
		String shown = AppDriver.text(details);
		assertTrue(shown, shown.contains("李明") && shown.contains("示范路8号") && shown.contains("手工皂"));
		// On a paid order the detail's main button opens the ship screen, while on an unpaid one
		// the same button opens the close dialog.
		details.findViewById(R.id.bt_order_manage_details_send).performClick();
		OrderManageSendGoods send = (OrderManageSendGoods) AppDriver.next(details);
		// An empty confirm is refused first for the tracking number and then, once that is typed,
		// for the carrier.
		send.findViewById(R.id.bt_order_manage_send_goods_ok).performClick();
		assertEquals("请输入快递号", Screen.toast());
		Screen.type(send.findViewById(R.id.et_order_manage_send_goods_id), "SF2001");
		send.findViewById(R.id.bt_order_manage_send_goods_ok).performClick();
		assertEquals("请输入物流公司", Screen.toast());
		Screen.type(send.findViewById(R.id.et_order_manage_send_goods_name), "顺丰");
		send.findViewById(R.id.bt_order_manage_send_goods_ok).performClick();
		AppDriver.idle(600);
		assertEquals("发货成功", Screen.toast());
		// The stub's shipping request stores state 3 for the order.
		assertEquals(3, order("201601050001").getInt("state"));
		// next(send) returns the activity started after shipping, which shows carrier and tracking
		// number joined by a space.
		assertTrue(AppDriver.text(AppDriver.next(send)).contains("顺丰 SF2001"));
	}

	@Test
	public void orderComingBackIsShownAnew() throws Exception {
		OrderManageDetailsActivity details = details("201601050002");
		// Pause, change and resume run in this order so the order changes while the screen is not
		// in front; only a fresh load on resume can show the new state.
		new Instrumentation().callActivityOnPause(details);
		order("201601050002").put("state", 2).put("pay_type", "支付宝"); // the buyer pays meanwhile
		new Instrumentation().callActivityOnResume(details);
		AppDriver.idle(600);
		String shown = AppDriver.text(details);
		// endsWith checks that the last text on screen is the ship action, so the unpaid order's
		// actions are gone.
		assertTrue(shown, shown.contains("待发货") && shown.contains("支付宝") && shown.endsWith("发货\n"));
		assertFalse(shown, shown.contains("付款截止") || shown.contains("关闭订单"));
		// After the reload the order still lists exactly one goods line.
		assertEquals(1, ((ListView) details.findViewById(R.id.lv_order_manage_details_goods)).getAdapter().getCount());
	}

	@Test
	public void unpaidOrderIsClosedAndThenDeleted() throws Exception {
		OrderManageDetailsActivity details = details("201601050002");
		details.findViewById(R.id.bt_order_manage_details_send).performClick();
		Screen.dialog().findViewById(R.id.tv_alert_dialog_order_manage_close_ok).performClick();
		AppDriver.until(() -> Screen.finished(details));
		assertEquals("关闭成功", Screen.toast());
		assertEquals(4, order("201601050002").getInt("state"));

		// The closed order is opened anew; its main button and the same dialog's ok now delete the
		// order, and the stub then no longer has it.
		OrderManageDetailsActivity closed = details("201601050002");
		assertTrue(AppDriver.text(closed).contains("卖家关闭订单"));
		closed.findViewById(R.id.bt_order_manage_details_send).performClick();
		Screen.dialog().findViewById(R.id.tv_alert_dialog_order_manage_close_ok).performClick();
		AppDriver.until(() -> Screen.finished(closed));
		assertEquals("删除成功", Screen.toast());
		assertNull(order("201601050002"));
	}
}

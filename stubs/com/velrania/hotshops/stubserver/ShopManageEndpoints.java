// Stand-in backend endpoints (part of StubServer) for shop management, real-name data, bank cards, account movements, trade categories, operating data, custom shake pages, customers and statistics, written from the app's callers.
package com.velrania.hotshops.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ShopManageEndpoints {
	/** Where an uploaded picture (named by its Qiniu hash) is shown from; the app checks its URLs against this prefix. */
	static final String IMAGE_HOST = "http://imgs.example/";

	static void install(final StubServer server) {
		try {
			state(server);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// ShopManageReturnGoodsActivity (type 1: seven-day returns 1 on / 2 off), ShopManageFreightActivity (type 2: freight)
		server.on("Bapp2_5/setmicro_ShopManage", call -> {
			JSONObject shop = AccountEndpoints.microshop(call.merchant());
			String message = call.param("message");
			if (call.param("type").equals("1") && (message.equals("1") || message.equals("2")))
				shop.put("sevendays_refund", message);
			else if (call.param("type").equals("2") && message.matches("\\d{1,7}(\\.\\d{0,2})?"))
				shop.put("charges", String.format(Locale.US, "%.2f", Double.parseDouble(message)));
			else
				return new JSONObject().put("data", 0);
			return new JSONObject().put("data", 1);
		});

		// ShopManageShopSetting* screens: type 1 icon (Qiniu hash), 2 name, 3 WeChat id, 5 background (Qiniu hash), 6 notice
		server.on("Bapp2_5/editor_Microshopmange", call -> {
			JSONObject shop = AccountEndpoints.microshop(call.merchant());
			String message = call.param("message");
			switch (call.param("type")) {
			case "1":
				shop.put("header_url", IMAGE_HOST + message);
				break;
			case "2":
				shop.put("microshop_name", message);
				break;
			case "3":
				shop.put("wechatname", message);
				break;
			case "5":
				shop.put("backgroundphoto", IMAGE_HOST + message);
				break;
			case "6":
				shop.put("shopnotice", message);
				break;
			default:
				return new JSONObject().put("data", 0);
			}
			return new JSONObject().put("data", 1);
		});

		// NameAuthInfoCallback: what was submitted
		server.on("Bapp2_5/getrealname_Authentication", call -> {
			JSONObject realname = call.merchant().optJSONObject("realname");
			if (realname == null)
				realname = new JSONObject();
			return new JSONObject().put("data", new JSONObject().put("realname", realname.optString("realname"))
					.put("peopleid", realname.optString("peopleid")).put("bankcrad", realname.optString("bankcrad")));
		});

		// ShopManageNameAuthenticationActivity.submitAuthentication: stored, and the shop's status becomes 2 (认证中)
		server.on("Bapp2_5/setrealname_Authentication", call -> {
			JSONObject merchant = call.merchant();
			merchant.put("realname", new JSONObject().put("realname", call.param("realname")).put("peopleid", call.param("peopleid"))
					.put("bankcrad", call.param("bankcrad")).put("papersphoto", call.param("papersphoto")));
			AccountEndpoints.microshop(merchant).put("nameauthentication", "2").put("losemsg", "");
			return new JSONObject().put("data", 1);
		});

		// BankCardListCallback: every card, status 1 the default one, 2 the others
		server.on("Bapp2_5/bankcrad_List", call -> new JSONObject().put("data", new JSONArray(call.merchant().getJSONArray("bankcards").toString())));

		// AddBankCradActivity (type 1: 1 added, 3 the number is there already), EditorBankCradActivity (type 2: set 1 makes
		// the card the default, 2 not), MyBankCradListActivity (type 3: delete)
		server.on("Bapp2_5/addupdateDel_Bankcrad", call -> {
			JSONArray cards = call.merchant().getJSONArray("bankcards");
			if (call.param("type").equals("1")) {
				String number = call.param("cradnumber");
				for (int i = 0; i < cards.length(); i++)
					if (cards.getJSONObject(i).getString("bankcrad").equals(number))
						return new JSONObject().put("data", 3);
				if (number.length() < 16 || !number.matches("\\d+") || call.param("name").isEmpty())
					return new JSONObject().put("data", 0);
				int id = 1;
				for (int i = 0; i < cards.length(); i++)
					id = Math.max(id, Integer.parseInt(cards.getJSONObject(i).getString("bank_list_id")) + 1);
				JSONObject card = new JSONObject().put("bank_list_id", id + "").put("bankcrad", number).put("name", call.param("name"))
						.put("tailnumber", number.substring(number.length() - 4)).put("bankname", call.param("branch_bank_name"))
						.put("crad_type", "储蓄卡").put("balance_logo", "").put("branch_bank_name", call.param("branch_bank_name"))
						.put("province", call.param("province")).put("city", call.param("city")).put("status", 2);
				cards.put(card);
				if (call.param("set").equals("1") || cards.length() == 1)
					makeDefault(cards, card);
				return new JSONObject().put("data", 1);
			}
			for (int i = 0; i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				if (!card.getString("bank_list_id").equals(call.param("bank_list_id")))
					continue;
				if (call.param("type").equals("3")) {
					cards.remove(i);
					if (card.getInt("status") == 1 && cards.length() > 0)
						makeDefault(cards, cards.getJSONObject(0));
				} else if (call.param("type").equals("2") && call.param("set").equals("1")) {
					makeDefault(cards, card);
				} else if (call.param("type").equals("2") && call.param("set").equals("2")) {
					card.put("status", 2);
				} else {
					break;
				}
				return new JSONObject().put("data", 1);
			}
			return new JSONObject().put("data", 0);
		});

		// ThisMonthDetailsActivity (detype 1: this month), AllDetailsActivity (detype 2: all), newest first
		server.on("Bapp2_5/account_Detail", call -> {
			JSONArray details = call.merchant().getJSONArray("accountdetails");
			String month = new SimpleDateFormat("yyyy-MM").format(new Date());
			JSONArray rows = new JSONArray();
			for (int i = details.length() - 1; i >= 0; i--)
				if (call.param("detype").equals("2") || details.getJSONObject(i).getString("time").startsWith(month))
					rows.put(details.getJSONObject(i));
			return new JSONObject().put("data", rows);
		});

		// StatisticsBillActivity: income (direction 1) and expense (direction -1) between starttime and endtime (seconds)
		server.on("Bapp2_6/countBills", call -> {
			long start = Long.parseLong(call.param("starttime")) * 1000, end = Long.parseLong(call.param("endtime")) * 1000;
			JSONArray details = call.merchant().getJSONArray("accountdetails");
			double income = 0, pay = 0;
			for (int i = 0; i < details.length(); i++) {
				JSONObject detail = details.getJSONObject(i);
				long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(detail.getString("time")).getTime();
				if (time < start || time > end)
					continue;
				if (detail.getInt("direction") == 1)
					income += Double.parseDouble(detail.getString("businessmoney"));
				else
					pay += Double.parseDouble(detail.getString("businessmoney"));
			}
			return new JSONObject().put("data", new JSONObject().put("income", String.format(Locale.US, "%.2f", income)).put("pay", String.format(Locale.US, "%.2f", pay)));
		});

		// TradeActivity: type 1 the top categories, 2 and 3 the children of id
		server.on("BusinessData/get_vocation_list", call -> {
			String parent = call.param("type").equals("1") ? "" : call.param("id");
			JSONArray vocations = server.data.getJSONArray("vocations"), rows = new JSONArray();
			for (int i = 0; i < vocations.length(); i++)
				if (vocations.getJSONObject(i).getString("parentid").equals(parent))
					rows.put(new JSONObject().put("vocationid", vocations.getJSONObject(i).getString("vocationid"))
							.put("vocationname", vocations.getJSONObject(i).getString("vocationname")));
			return new JSONObject().put("data", rows);
		});

		// OperationDataStatsCallback: the merchant's events of the last daynumber days, counted by type
		server.on("BusinessData/getOperatingdata", call -> {
			JSONObject merchant = call.merchant();
			long since = dayStart(Integer.parseInt(call.param("daynumber")) - 1);
			JSONObject counts = new JSONObject();
			for (String type : new String[] { "newvip", "synthesize", "neighborhood", "mallbrowse", "receivecoupon", "verifycoupon", "viparrive", "tostore", "district" })
				counts.put(type, 0);
			JSONArray events = merchant.getJSONArray("events");
			for (int i = 0; i < events.length(); i++)
				if (events.getJSONObject(i).getLong("time") * 1000 >= since)
					counts.put(events.getJSONObject(i).getString("type"), counts.optInt(events.getJSONObject(i).getString("type")) + 1);
			JSONObject statistics = merchant.getJSONObject("statistics");
			return new JSONObject().put("shoplabel", statistics.getInt("tagtype")).put("tostorenumber", counts.getInt("tostore"))
					.put("districtnumber", counts.getInt("district"))
					.put("data", new JSONObject().put("newvipnumber", counts.getInt("newvip") + "").put("synthesizenumber", counts.getInt("synthesize") + "")
							.put("neighborhoodnumber", counts.getInt("neighborhood") + "").put("mallbrowsenumber", counts.getInt("mallbrowse") + "")
							.put("receivecouponnumber", counts.getInt("receivecoupon") + "").put("caverificationnum", counts.getInt("verifycoupon") + "")
							.put("viparrive", counts.getInt("viparrive") + "").put("synthesizename", merchant.getString("synthesis"))
							.put("districtename", merchant.getString("districtname")));
		});

		// OperationDataCallback: the latest coupon event, type 1 received, 2 verified
		server.on("BusinessData/getCouponMessage", call -> {
			JSONArray events = call.merchant().getJSONArray("events");
			for (int i = events.length() - 1; i >= 0; i--) {
				JSONObject event = events.getJSONObject(i);
				String type = event.getString("type");
				if (type.equals("receivecoupon") || type.equals("verifycoupon"))
					return new JSONObject().put("data", new JSONObject().put("type", type.equals("receivecoupon") ? 1 : 2)
							.put("phone", event.getString("phone")).put("receivetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(event.getLong("time") * 1000))));
			}
			return new JSONObject().put("data", new JSONObject().put("type", 0));
		});

		// ShakeWeiEmporiumActivity (type 1: a micro-mall page, modeltype 3) and SetAdvertisingActivity (no type: picture and slogan,
		// modeltype 2): a new custom page (id "") or an edit of one; the page is stopped (2) until switched on
		server.on("BusinessData/edit_custommodel_shakeView", call -> {
			JSONObject merchant = call.merchant();
			JSONArray shakes = merchant.getJSONArray("shakes");
			JSONObject shake = null;
			int id = 1;
			for (int i = 0; i < shakes.length(); i++) {
				id = Math.max(id, shakes.getJSONObject(i).getInt("id") + 1);
				if ((shakes.getJSONObject(i).getInt("id") + "").equals(call.param("id")))
					shake = shakes.getJSONObject(i);
			}
			if (shake == null && !call.param("id").isEmpty())
				return new JSONObject().put("data", 0);
			if (shake == null) {
				shake = new JSONObject().put("id", id).put("shakestatus", "2").put("coupon_id", 0).put("shop_logo", merchant.getString("shoplogo"));
				shakes.put(shake);
			}
			shake.put("maintitle", call.param("maintitle")).put("subhead", call.param("subhead")).put("remarkse", call.param("remarkse"))
					.put("creattime", call.param("creattime")).put("bg_image", call.param("bg_image")).put("slogan", call.param("slogan"))
					.put("modeltype", "1".equals(call.param("type")) ? 3 : 2);
			return new JSONObject().put("data", 1).put("wxshakeid", shake.getInt("id") + "");
		});

		// ClientListCallback: the buyers of the merchant's paid orders (GoodsEndpoints' "orders"), numbered by their first
		// one, with their number and money, 20 a page
		server.on("Bapp2_5/client_List", call -> {
			List<JSONObject> orders = deals(server, call.merchant());
			List<String> clients = clients(orders);
			JSONArray rows = new JSONArray();
			int page = Integer.parseInt(call.param("page"));
			for (int i = (page - 1) * 20; i < Math.min(clients.size(), page * 20); i++) {
				List<JSONObject> own = ordersOf(orders, clients.get(i));
				rows.put(new JSONObject().put("clientid", i + 1).put("name", own.get(0).getString("buyer"))
						.put("transactionsum", own.size() + "").put("summoney", money(own)));
			}
			return new JSONObject().put("data", rows);
		});

		// ClientDetailsCallback: the buyer and their paid orders, newest first, 15 a page
		server.on("Bapp2_5/client_Details", call -> {
			List<JSONObject> orders = deals(server, call.merchant());
			List<String> clients = clients(orders);
			int client = Integer.parseInt(call.param("clientid")) - 1;
			if (client < 0 || client >= clients.size())
				throw new StubServer.Failure(10001, "客户不存在");
			List<JSONObject> own = ordersOf(orders, clients.get(client));
			JSONArray rows = new JSONArray();
			int page = Integer.parseInt(call.param("page"));
			for (int i = (page - 1) * 15; i < Math.min(own.size(), page * 15); i++) {
				JSONObject order = own.get(i);
				rows.put(new JSONObject().put("orderid", order.getString("orderid")).put("orderstatus", order.getInt("state"))
						.put("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getLong("order_time") * 1000)))
						.put("item", new JSONArray(order.getJSONArray("item").toString())));
			}
			JSONObject last = own.get(0);
			return new JSONObject().put("name", last.getString("buyer")).put("phone", last.getString("telephone"))
					.put("address", last.getString("buyeraddress")).put("summoney", money(own)).put("data", rows);
		});

		// SalesStatsCallback: the money of all paid orders, of today's, and per day of the last daynumber days (oldest first)
		server.on("Bapp2_5/sales_Statistics", call -> {
			int days = Integer.parseInt(call.param("daynumber"));
			double all = 0;
			double[] perDay = new double[days];
			for (JSONObject order : orders(server, call.merchant())) {
				if (!paid(order))
					continue;
				all += Double.parseDouble(order.getString("lastpay"));
				int day = dayIndex(order.getLong("order_time"), days);
				if (day >= 0)
					perDay[day] += Double.parseDouble(order.getString("lastpay"));
			}
			JSONArray rows = new JSONArray();
			for (double money : perDay)
				rows.put(new JSONObject().put("salesmoney", String.format(Locale.US, "%.2f", money)));
			return new JSONObject().put("allsalesmoney", String.format(Locale.US, "%.2f", all))
					.put("todaysalesmoney", String.format(Locale.US, "%.2f", perDay[days - 1])).put("data", rows);
		});

		// OrderStatsCallback: orders, paid ones and sent ones, in all and per day of the last daynumber days (oldest first)
		server.on("Bapp2_5/order_Statistics", call -> {
			int days = Integer.parseInt(call.param("daynumber"));
			int[][] perDay = new int[days][3];
			int[] all = new int[3];
			for (JSONObject order : orders(server, call.merchant())) {
				int day = dayIndex(order.getLong("order_time"), days);
				int[] counts = { 1, paid(order) ? 1 : 0, order.getInt("state") == 3 || order.getInt("state") == 5 ? 1 : 0 };
				for (int k = 0; k < 3; k++) {
					all[k] += counts[k];
					if (day >= 0)
						perDay[day][k] += counts[k];
				}
			}
			JSONArray rows = new JSONArray();
			for (int[] day : perDay)
				rows.put(new JSONObject().put("ordernumber", day[0] + "").put("paynumber", day[1] + "").put("sendorder", day[2] + ""));
			return new JSONObject().put("ordernumber", all[0]).put("paynumber", all[1]).put("sendorder", all[2]).put("data", rows);
		});

		// SalesListCallback: paid orders, newest first, 15 a page, with the money of all of them
		server.on("Bapp2_5/sales_List", call -> {
			List<JSONObject> sales = new ArrayList<>();
			for (JSONObject order : orders(server, call.merchant()))
				if (paid(order))
					sales.add(order);
			JSONArray rows = new JSONArray();
			int page = Integer.parseInt(call.param("page"));
			for (int i = Math.max(0, (page - 1) * 15); i < Math.min(sales.size(), page * 15); i++) {
				JSONObject order = sales.get(i);
				rows.put(new JSONObject().put("buyername", order.getString("buyer")).put("orderid", order.getString("orderid"))
						.put("downordertime", order.getString("order_time")).put("lastpay", order.getString("lastpay"))
						.put("particularstatus", order.getInt("state") == 2 ? "已付款" : order.getInt("state") == 3 ? "已发货" : "已完成"));
			}
			return new JSONObject().put("salessummoney", money(sales)).put("data", rows);
		});
	}

	/** The area's state, made where the seed has none. */
	private static void state(StubServer server) throws Exception {
		// per merchant (the cloud shop's settings are AccountEndpoints.microshop): bank cards, account movements, coupon and
		// visit events (made by buyers and devices, not by this app), shake pages
		for (int i = 0; i < server.data.getJSONArray("merchants").length(); i++) {
			JSONObject merchant = server.data.getJSONArray("merchants").getJSONObject(i);
			for (String list : new String[] { "bankcards", "accountdetails", "events", "shakes" })
				if (!merchant.has(list))
					merchant.put(list, new JSONArray());
		}
		// the trade categories: id, name and the parent's id ("" at the top)
		if (!server.data.has("vocations"))
			server.data.put("vocations", new JSONArray("[" + "{\"vocationid\":\"1\",\"vocationname\":\"餐饮\",\"parentid\":\"\"},"
					+ "{\"vocationid\":\"2\",\"vocationname\":\"零售\",\"parentid\":\"\"},"
					+ "{\"vocationid\":\"11\",\"vocationname\":\"中餐\",\"parentid\":\"1\"},{\"vocationid\":\"12\",\"vocationname\":\"西餐\",\"parentid\":\"1\"},"
					+ "{\"vocationid\":\"21\",\"vocationname\":\"服装\",\"parentid\":\"2\"},{\"vocationid\":\"22\",\"vocationname\":\"超市\",\"parentid\":\"2\"},"
					+ "{\"vocationid\":\"111\",\"vocationname\":\"川菜\",\"parentid\":\"11\"},{\"vocationid\":\"112\",\"vocationname\":\"粤菜\",\"parentid\":\"11\"}]"));
	}

	private static void makeDefault(JSONArray cards, JSONObject card) throws Exception {
		for (int i = 0; i < cards.length(); i++)
			cards.getJSONObject(i).put("status", 2);
		card.put("status", 1);
	}

	/** The merchant's orders (GoodsEndpoints' state), newest first. */
	private static List<JSONObject> orders(StubServer server, JSONObject merchant) throws Exception {
		List<JSONObject> out = GoodsEndpoints.orders(server, merchant);
		out.sort((a, b) -> Long.compare(b.optLong("order_time"), a.optLong("order_time")));
		return out;
	}

	/** The merchant's paid orders, newest first: a customer's deals. */
	private static List<JSONObject> deals(StubServer server, JSONObject merchant) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject order : orders(server, merchant))
			if (paid(order))
				out.add(order);
		return out;
	}

	/** The buyers' phones, in the order of their first order. */
	private static List<String> clients(List<JSONObject> orders) throws Exception {
		List<String> clients = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--)
			if (!clients.contains(orders.get(i).getString("telephone")))
				clients.add(orders.get(i).getString("telephone"));
		return clients;
	}

	private static List<JSONObject> ordersOf(List<JSONObject> orders, String phone) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject order : orders)
			if (order.getString("telephone").equals(phone))
				out.add(order);
		return out;
	}

	/** Paid: 2 已付款, 3 已发货, 5 已完成. */
	private static boolean paid(JSONObject order) throws Exception {
		int state = order.getInt("state");
		return state == 2 || state == 3 || state == 5;
	}

	/** What the paid ones of these orders came to. */
	private static String money(List<JSONObject> orders) throws Exception {
		double money = 0;
		for (JSONObject order : orders)
			if (paid(order))
				money += Double.parseDouble(order.getString("lastpay"));
		return String.format(Locale.US, "%.2f", money);
	}

	/** The start of the day {@code back} days before today, in ms. */
	private static long dayStart(int back) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_MONTH, -back);
		return day.getTimeInMillis();
	}

	/** Of the last {@code days} days, oldest first, the one holding {@code seconds}; -1 if none. */
	private static int dayIndex(long seconds, int days) {
		for (int back = 0; back < days; back++)
			if (seconds * 1000 >= dayStart(back))
				return seconds * 1000 < dayStart(back - 1) ? days - 1 - back : -1;
		return -1;
	}
}

// Stand-in backend endpoints (part of StubServer) for members, fans, push and SMS promotion, messages, feedback and the employee (role 4) screens, written from the app's callers.
package com.velrania.hotshops.stubserver;

import com.velrania.hotshops.util.DesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class MemberEndpoints {
	static final long DAY = 24 * 3600 * 1000L;

	static void install(final StubServer server) {
		try {
			seed(server);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		final JSONObject data = server.data;

		// VipSaveCallback, SmsPromotionResultCallback: type 1 adds (2 = the phone is a member already, with its nickname), type 2 renames
		server.on("Bapp/add_newvip", call -> {
			JSONArray vips = call.merchant().getJSONArray("vips");
			JSONObject vip = find(vips, "phone", call.param("phone"));
			if (call.param("phone").isEmpty() || call.param("nickname").isEmpty())
				return new JSONObject().put("data", 0);
			if (vip != null && "1".equals(call.param("type")))
				return new JSONObject().put("data", 2).put("nickname", vip.getString("nickname"));
			if (vip == null)
				addVip(vips, call.param("phone"), call.param("nickname"));
			else
				vip.put("nickname", call.param("nickname"));
			return new JSONObject().put("data", 1);
		});

		// VipDeleteCallback: type 1 removes the member
		server.on("Bapp/set_vip", call -> {
			JSONArray vips = call.merchant().getJSONArray("vips");
			for (int i = 0; i < vips.length(); i++)
				if ("1".equals(call.param("type")) && vips.getJSONObject(i).getString("fans_id").equals(call.param("fans_id"))) {
					vips.remove(i);
					return new JSONObject().put("data", 1);
				}
			return new JSONObject().put("data", 0);
		});

		// ImportContactCallback: vip = [{phone, nickname}]; numbers already members are skipped
		server.on("Bapp/impor_address_book", call -> {
			JSONArray vips = call.merchant().getJSONArray("vips");
			JSONArray contacts = new JSONArray(call.param("vip"));
			if (contacts.length() == 0)
				return new JSONObject().put("data", 0);
			for (int i = 0; i < contacts.length(); i++) {
				JSONObject contact = contacts.getJSONObject(i);
				if (find(vips, "phone", contact.getString("phone")) == null)
					addVip(vips, contact.getString("phone"), contact.getString("nickname"));
			}
			return new JSONObject().put("data", 1);
		});

		// FanslistCallback: dd 1 = latest visit first, 2 = most visits first; pages of 10
		server.on("businessData/Fans", call -> {
			JSONArray fans = StubServer.list(call.merchant(), "fans");
			List<JSONObject> sorted = new ArrayList<>();
			int online = 0;
			for (int i = 0; i < fans.length(); i++) {
				sorted.add(fans.getJSONObject(i));
				if ("1".equals(fans.getJSONObject(i).getString("online")))
					online++;
			}
			final boolean byVisits = "2".equals(call.param("dd"));
			sorted.sort((a, b) -> byVisits ? Integer.parseInt(b.optString("arrivenum")) - Integer.parseInt(a.optString("arrivenum"))
					: b.optString("lastArrive").compareTo(a.optString("lastArrive")));
			return new JSONObject().put("num", fans.length() + "").put("onlineNum", online + "")
					.put("data", StubServer.page(new JSONArray(sorted), call.param("page"), 10));
		});

		// ShakeListCallback: the shake pages made in the shake editors, newest first, pages of 10
		server.on("BusinessData/select_shake_list", call -> new JSONObject().put("data",
				StubServer.page(reversed(StubServer.list(call.merchant(), "shakes")), call.param("page"), 10)));

		// SendCouponCallback: one push to all members a day (push.lastsend), one to a building or complex a week (its smsTargets row's pushsend)
		server.on("BusinessData/setPushMessage", call -> {
			JSONObject merchant = call.merchant();
			String category = call.param("category");
			JSONObject sent = "0".equals(category) ? merchant.getJSONObject("push") : find(StubServer.list(merchant, "smsTargets"), "target_type", category);
			String key = "0".equals(category) ? "lastsend" : "pushsend";
			long now = System.currentTimeMillis();
			long cooling = "0".equals(category) ? DAY : 7 * DAY;
			if (sent == null || now < sent.optLong(key) + cooling)
				return new JSONObject().put("data", 0);
			sent.put(key, now);
			StubServer.list(merchant, "pushMessages").put(new JSONObject().put("content", call.param("content")).put("category", category)
					.put("couponid", call.param("couponid")).put("time", now));
			return new JSONObject().put("data", 1).put("time", minute(now + cooling));
		});

		// MarketingStatusHandler: status 0 while the members' push is cooling down
		server.on("businessData/marketingstatus", call -> {
			long last = call.merchant().getJSONObject("push").optLong("lastsend");
			long next = last + DAY;
			return new JSONObject().put("data", new JSONObject().put("status", System.currentTimeMillis() < next ? 0 : 1)
					.put("lasttime", last == 0 ? "" : day(last)).put("nexttime", day(Math.max(next, System.currentTimeMillis()))));
		});

		// ActivityInfoHandler reads nothing of the reply
		server.on("businessData/Activityinfo", call -> new JSONObject().put("data", new JSONObject().put("shopname", call.merchant().getString("name"))));

		// MessageListHandler: the pushed messages, newest first, pages of 10
		server.on("businessData/msgList", call -> {
			JSONArray pushes = StubServer.list(call.merchant(), "pushMessages");
			JSONArray rows = new JSONArray();
			for (int i = pushes.length() - 1; i >= 0; i--)
				rows.put(new JSONObject().put("date", day(pushes.getJSONObject(i).getLong("time"))).put("content", pushes.getJSONObject(i).getString("content")));
			return new JSONObject().put("data", StubServer.page(rows, call.param("page"), 10));
		});

		// CouponListHandler: the shop's coupons (CouponEndpoints' store) of one status: 0 not released (awaiting review), 1 released, 2 expired
		server.on("businessData/couponList", call -> {
			JSONArray coupons = reversed(StubServer.list(call.merchant(), "coupons"));
			String today = day(System.currentTimeMillis());
			JSONArray rows = new JSONArray();
			for (int i = 0; i < coupons.length(); i++) {
				JSONObject coupon = coupons.getJSONObject(i);
				String[] valid = coupon.optString("validdata").split("至");
				String status = valid[valid.length - 1].compareTo(today) < 0 ? "2" : coupon.optString("shareurl").isEmpty() ? "0" : "1";
				if (status.equals(call.param("status")))
					rows.put(new JSONObject().put("id", coupon.optString("id")).put("name", coupon.optString("title"))
							.put("scoping", coupon.optString("explain")).put("content", coupon.optString("explain"))
							.put("expiry_date", coupon.optString("validdata")).put("status", status)
							.put("validatenum", coupon.optString("usednum", "0")));
			}
			return new JSONObject().put("data", StubServer.page(rows, call.param("page"), 10));
		});

		// SmsToBuyInfoCallback
		server.on("Bapp2_5/message_Buyinfo", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject().put("balance", merchant.getString("accountbalance"))
					.put("surplusimgnum", merchant.getJSONObject("sms").getInt("surplus") + "").put("buytype", new JSONArray(data.getJSONArray("smsPackages").toString())));
		});

		// SmsToBuyOrderCallback: paystandard 1 pays from the balance (data 1), else an order for the rest
		server.on("Bapp2_5/message_Alipayorder", call -> {
			Object order = smsOrder(server, call);
			return new JSONObject().put("data", order instanceof JSONObject ? new JSONObject().put("order_id", ((JSONObject) order).getString("order_id")) : order);
		});

		// SmsToBuyWechatPayCallback: as above; the order as WeChat's unified order answers it
		server.on("Bapp2_5/message_Wxpayorder", call -> {
			Object order = smsOrder(server, call);
			if (!(order instanceof JSONObject))
				return new JSONObject().put("data", order);
			String id = ((JSONObject) order).getString("order_id");
			// WeChat Pay's unified order reply carries the merchant's appid and mch_id, a real
			// signature, result_code and trade_type, and a prepay_id that WeChat issues. This stub
			// leaves appid, mch_id and sign empty, sends no result_code or trade_type, and builds
			// prepay_id from its own order id.
			return new JSONObject().put("data", new JSONObject().put("nonce_str", UUID.randomUUID().toString().replace("-", ""))
					.put("sign", "").put("prepay_id", "wx" + id).put("appid", "").put("mch_id", "").put("return_code", "SUCCESS"));
		});

		// MessageListCallback stores every row it gets: only notices not yet delivered go out
		server.on("BusinessData/Get_message_list", call -> {
			JSONArray notices = StubServer.list(call.merchant(), "notices");
			JSONArray rows = new JSONArray();
			for (int i = 0; i < notices.length(); i++) {
				JSONObject notice = notices.getJSONObject(i);
				if (!notice.optBoolean("delivered")) {
					rows.put(new JSONObject().put("id", notice.getInt("id")).put("msg_type", notice.getInt("msg_type"))
							.put("time", notice.getString("time")).put("msgContent", notice.getString("msgContent")));
					notice.put("delivered", true);
				}
			}
			return new JSONObject().put("data", rows);
		});

		// FeedbackAdviceCallback: the merchant's feedback with the platform's replies, newest first, pages of 10
		server.on("BusinessData/getFeedbackAdvice", call -> new JSONObject().put("data",
				StubServer.page(reversed(StubServer.list(call.merchant(), "feedbackAdvices")), call.param("page"), 10)));

		// FeedbackSubmitCallback: a text, or an uploaded picture (adviceimg = its hash; the message is its address)
		server.on("BusinessData/setFeedbackAdvice", call -> {
			JSONObject merchant = call.merchant();
			boolean image = !call.param("adviceimg").isEmpty();
			if (!image && call.param("content").trim().isEmpty())
				throw new StubServer.Failure(10001, "内容不能为空");
			StubServer.list(merchant, "feedbackAdvices").put(new JSONObject().put("time", System.currentTimeMillis() / 1000)
					.put("msgType", image ? 2 : 1).put("message", image ? ShopManageEndpoints.IMAGE_HOST + call.param("adviceimg") : call.param("content"))
					.put("name", merchant.getString("name")).put("headImg", merchant.getString("shoplogo"))
					.put("replymsgType", 1).put("replymessage", "").put("replytime", 0).put("replyname", ""));
			return new JSONObject().put("data", 1);
		});

		// FeedbackResponseHandler
		server.on("businessData/feedback", call -> {
			StubServer.list(call.merchant(), "feedbacks").put(new JSONObject(call.params));
			return new JSONObject().put("data", 1);
		});

		// WithdrawInfoCallback: the promoter's money and bank, DES-encrypted
		server.on("BusinessData/GetWithdrawInfo", call -> {
			JSONObject promoter = promoter(call);
			JSONObject info = new JSONObject();
			for (String key : new String[] { "total", "balance", "bind_bank", "card_num", "card_username" })
				info.put(key, promoter.getString(key));
			info.put("all_banks", new JSONArray(data.getJSONArray("banks").toString()));
			return new JSONObject().put("data", DesUtil.encrypt(info.toString()));
		});

		// BannerLoadCallback
		server.on("BusinessData/GetBanners", call -> new JSONObject().put("data", new JSONArray(promoter(call).getJSONArray("banners").toString())));

		// MessageCountCallback: messages after time (seconds; empty = all)
		server.on("BusinessData/GetMessageCount", call -> new JSONObject().put("msg_count", messagesAfter(promoter(call), call.param("time")).length()));

		// EmployeeMessageCallback: messages after time, and the time to ask from next
		server.on("BusinessData/GetMessageList", call -> new JSONObject().put("messages", messagesAfter(promoter(call), call.param("time")))
				.put("time", System.currentTimeMillis() / 1000 + ""));

		// FundRecordCallback: pages of 10, newest first
		server.on("BusinessData/GetFundRecords", call -> new JSONObject().put("data",
				StubServer.page(reversed(promoter(call).getJSONArray("fundRecords")), call.param("page"), 10)));

		// EmployeeWithdrawCallback: pages of 10, newest first
		server.on("BusinessData/GetWithdrawsRecords", call -> new JSONObject().put("data",
				StubServer.page(reversed(promoter(call).getJSONArray("withdraws")), call.param("page"), 10)));

		// WithdrawRequestCallback: data = DES {name, card_num, money, bank}; the whole balance goes, under review (0)
		server.on("BusinessData/Withdraw", call -> {
			JSONObject promoter = promoter(call);
			JSONObject request = new JSONObject(DesUtil.decrypt(call.param("data")));
			BigDecimal money = new BigDecimal(request.getString("money"));
			if (money.signum() <= 0 || money.compareTo(new BigDecimal(promoter.getString("balance"))) > 0)
				throw new StubServer.Failure(10001, "余额不足");
			promoter.put("balance", new BigDecimal(promoter.getString("balance")).subtract(money).setScale(2).toPlainString())
					.put("bind_bank", request.getString("bank")).put("card_num", request.getString("card_num"))
					.put("card_username", request.getString("name"));
			promoter.getJSONArray("withdraws").put(new JSONObject().put("money", money.setScale(2).toPlainString())
					.put("creation_date", minute(System.currentTimeMillis())).put("applystatus", 0));
			return new JSONObject();
		});

		// EmployeeShopQrcodeCallback: the shop's QR code
		server.on("BusinessData/GetQrcode", call -> {
			JSONObject shop = shop(server, call);
			return new JSONObject().put("qrcode_url", shop.getString("qrcodeurl")).put("shopname", shop.getString("name"))
					.put("content", "扫码关注" + shop.getString("name"));
		});

		// CheckoutQrCallback: the shop's checkout code, tagged with the promoter
		server.on("BusinessData/GetCheckoutQrcode", call -> {
			JSONObject shop = shop(server, call);
			return new JSONObject().put("qrcode_url", shop.getString("qrcodeurl").isEmpty() ? ""
					: shop.getString("qrcodeurl") + "?promoter=" + call.merchant().getString("userid"));
		});

		// CheckoutRecordCallback, CheckoutRecordPageCallback: total and pages of 10, newest first
		server.on("BusinessData/GetCheckoutRecord", call -> {
			JSONArray checkouts = promoter(call).getJSONArray("checkouts");
			return new JSONObject().put("total", checkouts.length()).put("checkout_records", StubServer.page(reversed(checkouts), call.param("page"), 10));
		});
	}

	/** Pays the package from the balance (paystandard 1: data 1) or opens an order for what the balance lacks. */
	private static Object smsOrder(StubServer server, StubServer.Call call) throws Exception {
		JSONObject merchant = call.merchant();
		JSONObject pack = find(server.data.getJSONArray("smsPackages"), "id", call.param("id"));
		if (pack == null)
			throw new StubServer.Failure(10001, "套餐不存在");
		BigDecimal price = new BigDecimal(pack.getString("money"));
		BigDecimal balance = new BigDecimal(merchant.getString("accountbalance"));
		if ("1".equals(call.param("paystandard"))) {
			if (balance.compareTo(price) < 0)
				throw new StubServer.Failure(10001, "余额不足");
			merchant.put("accountbalance", balance.subtract(price).setScale(2).toPlainString());
			merchant.getJSONObject("sms").put("surplus", merchant.getJSONObject("sms").getInt("surplus") + pack.getInt("messagenumber"));
			JSONArray notices = StubServer.list(merchant, "notices");
			notices.put(new JSONObject().put("id", notices.length() + 1).put("msg_type", 7).put("time", System.currentTimeMillis() / 1000 + "")
					.put("msgContent", "您购买的" + pack.getInt("messagenumber") + "条短信已到账"));
			return 1;
		}
		String id = System.currentTimeMillis() + "" + server.data.getJSONObject("smsOrders").length();
		JSONObject order = new JSONObject().put("order_id", id).put("account", merchant.getString("account")).put("package", pack.getInt("id"))
				.put("money", price.subtract(balance.min(price)).setScale(2).toPlainString()).put("paid", false);
		server.data.getJSONObject("smsOrders").put(id, order);
		return order;
	}

	private static JSONObject promoter(StubServer.Call call) throws Exception {
		JSONObject promoter = call.merchant().optJSONObject("promoter");
		if (promoter == null)
			throw new StubServer.Failure(10001, "不是店员帐号");
		return promoter;
	}

	/** The shop an account works for: its own, or a promoter's shop. */
	private static JSONObject shop(StubServer server, StubServer.Call call) throws Exception {
		JSONObject account = call.merchant();
		return account.has("shopAccount") ? server.merchant(account.getString("shopAccount")) : account;
	}

	private static JSONArray messagesAfter(JSONObject promoter, String time) throws Exception {
		long after = time.isEmpty() ? 0 : Long.parseLong(time);
		JSONArray messages = promoter.getJSONArray("messages");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < messages.length(); i++)
			if (Long.parseLong(messages.getJSONObject(i).getString("time")) > after)
				rows.put(messages.getJSONObject(i));
		return rows;
	}

	private static void addVip(JSONArray vips, String phone, String nickname) throws Exception {
		int id = 1;
		for (int i = 0; i < vips.length(); i++)
			id = Math.max(id, Integer.parseInt(vips.getJSONObject(i).getString("fans_id")) + 1);
		vips.put(new JSONObject().put("fans_id", id + "").put("phone", phone).put("nickname", nickname)
				.put("time", day(System.currentTimeMillis())).put("arrive_num", "0"));
	}

	private static JSONObject find(JSONArray array, String key, String value) throws Exception {
		for (int i = 0; i < array.length(); i++)
			if (array.getJSONObject(i).optString(key).equals(value))
				return array.getJSONObject(i);
		return null;
	}

	private static JSONArray reversed(JSONArray array) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = array.length() - 1; i >= 0; i--)
			out.put(array.get(i));
		return out;
	}

	private static String day(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	private static String minute(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
	}

	/** The SMS packages on sale, the banks a promoter can withdraw to, and a promoter of the seeded shop, when the seed has none. */
	private static void seed(StubServer server) throws Exception {
		JSONObject data = server.data;
		if (!data.has("smsPackages"))
			data.put("smsPackages", new JSONArray()
					.put(new JSONObject().put("id", 1).put("money", "10.00").put("messagenumber", 100))
					.put(new JSONObject().put("id", 2).put("money", "45.00").put("messagenumber", 500))
					.put(new JSONObject().put("id", 3).put("money", "80.00").put("messagenumber", 1000))
					.put(new JSONObject().put("id", 4).put("money", "150.00").put("messagenumber", 2000))
					.put(new JSONObject().put("id", 5).put("money", "350.00").put("messagenumber", 5000)));
		if (!data.has("banks"))
			data.put("banks", new JSONArray().put("中国工商银行").put("中国建设银行").put("中国农业银行").put("中国银行").put("招商银行"));
		if (!data.has("smsOrders"))
			data.put("smsOrders", new JSONObject());
		if (server.merchant("13900139000") == null) {
			JSONObject shop = data.getJSONArray("merchants").getJSONObject(0);
			data.getJSONArray("merchants").put(new JSONObject().put("account", "13900139000").put("pwd", "123456").put("roleid", 4)
					.put("username", "李店员").put("userid", "10002").put("id", shop.getString("id")).put("name", shop.getString("name"))
					.put("shopaddress", shop.getString("shopaddress")).put("shoplogo", shop.getString("shoplogo")).put("info", 1)
					.put("shopAccount", shop.getString("account"))
					.put("promoter", new JSONObject().put("total", "0.00").put("balance", "0.00").put("bind_bank", "")
							.put("card_num", "").put("card_username", "").put("fundRecords", new JSONArray())
							.put("withdraws", new JSONArray()).put("messages", new JSONArray()).put("banners", new JSONArray())
							.put("checkouts", new JSONArray())));
		}
	}
}

// Stand-in backend endpoints (part of StubServer) for coupons, SMS and push promotion, the in-store WiFi promotion, short links, member privileges and the quick shake page, written from the app's callers.
package com.velrania.hotshops.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class CouponEndpoints {
	/** Rows per page of the coupon and third-party lists (the app takes fewer as the last page). */
	private static final int PAGE = 10;
	private static final long DAY = 24L * 3600 * 1000;

	static void install(final StubServer server) {
		try {
			state(server);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// CouponListCallback, SelectCouponResultCallback: newest first, "num" = all of the merchant's coupons
		server.on("Bapp/get_coupon_list", call -> {
			JSONArray coupons = call.merchant().getJSONArray("coupons");
			int page = Integer.parseInt(call.param("page"));
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * PAGE; i < Math.min(coupons.length(), page * PAGE); i++) {
				JSONObject coupon = coupons.getJSONObject(coupons.length() - 1 - i);
				JSONObject row = new JSONObject();
				for (String key : new String[] { "title", "explain", "id", "type", "shareurl", "getnum", "validdata", "limitednum" })
					row.put(key, coupon.optString(key));
				rows.put(row);
			}
			return new JSONObject().put("num", coupons.length()).put("data", rows);
		});

		// CouponPreviewSaveListener: a new coupon (id "") or an edit; validdata comes as "start,end" and is kept as "start至end".
		// A saved coupon waits for review (type "1"); only a reviewed one (type "0" or "4") has a share address.
		server.on("Bapp/Add_newcoupon", call -> {
			JSONObject merchant = call.merchant();
			JSONObject coupon = call.param("id").isEmpty() ? null : coupon(merchant, call.param("id"));
			if (call.param("title").isEmpty() || call.param("explain").isEmpty() || (coupon == null && !call.param("id").isEmpty()))
				return new JSONObject().put("data", 0);
			if (coupon == null) {
				int id = 1;
				for (int i = 0; i < merchant.getJSONArray("coupons").length(); i++)
					id = Math.max(id, Integer.parseInt(merchant.getJSONArray("coupons").getJSONObject(i).getString("id")) + 1);
				coupon = new JSONObject().put("id", id + "").put("getnum", "0").put("usednum", "0").put("limitednum", "0").put("records", new JSONArray());
				merchant.getJSONArray("coupons").put(coupon);
			}
			String type = call.param("type");
			coupon.put("title", call.param("title")).put("explain", call.param("explain")).put("validdata", call.param("validdata").replace(",", "至"))
					.put("type", type).put("shareurl", type.equals("0") || type.equals("4") ? "http://p.storefront.example/coupon/" + coupon.getString("id") : "");
			return new JSONObject().put("data", 1).put("id", coupon.getString("id")).put("shareurl", coupon.getString("shareurl"));
		});

		// CouponDeleteCallback: 1 deleted, 0 no such coupon
		server.on("Bapp/delete_coupon", call -> {
			JSONArray coupons = call.merchant().getJSONArray("coupons");
			for (int i = 0; i < coupons.length(); i++)
				if (coupons.getJSONObject(i).getString("id").equals(call.param("id"))) {
					coupons.remove(i);
					return new JSONObject().put("data", 1);
				}
			return new JSONObject().put("data", 0);
		});

		// CouponSendCallback: a share of the coupon, kept in its record
		server.on("Bapp/share_coupon", call -> {
			JSONObject coupon = coupon(call.merchant(), call.param("id"));
			if (coupon == null)
				return new JSONObject().put("data", 0);
			record(coupon, "分享到" + call.param("platform"), 0);
			return new JSONObject().put("data", 1);
		});

		// CouponConditionsDataListener: the shop, the coupon's counts and its send/share record
		server.on("Bapp2_4/getCouponDetailed", call -> {
			JSONObject merchant = call.merchant();
			JSONObject coupon = coupon(merchant, call.param("couponid"));
			if (coupon == null)
				throw new StubServer.Failure(0, "没有此优惠券");
			int sent = 0;
			JSONArray records = new JSONArray();
			for (int i = 0; coupon.has("records") && i < coupon.getJSONArray("records").length(); i++) {
				JSONObject record = coupon.getJSONArray("records").getJSONObject(i);
				sent += record.getInt("sent");
				records.put(new JSONObject().put("recordcontent", record.getString("recordcontent")).put("recordingtime", record.getString("recordingtime")));
			}
			return new JSONObject().put("data", new JSONObject().put("shopname", merchant.getString("name")).put("shopaddress", merchant.getString("shopaddress"))
					.put("shopimg", merchant.getString("shoplogo")).put("sendrecord", records).put("senddata", new JSONObject().put("sendnumber", sent + "")
							.put("receivecouponnumber", coupon.optString("getnum", "0")).put("caverificationnumber", coupon.optString("usednum", "0"))));
		});

		// CouponMakeListListener
		server.on("businessData/getruletempl", call -> {
			call.merchant();
			return new JSONObject().put("data", new JSONArray(server.data.getJSONArray("ruletempl").toString()));
		});

		// ReleaseDataCallback, CouponAccountStateCallback, CouponSaveOkInfoListener, SmsPromotionDataCallback: the SMS account,
		// the members (phone, vipnum), whether the members may be sent to today (type 1) and the groups the shop belongs to (7-day cooling)
		server.on("businessData/sendPeopleNum", call -> {
			JSONObject merchant = call.merchant();
			JSONObject sms = merchant.getJSONObject("sms");
			int members = merchant.getJSONArray("vips").length();
			long next = sms.getLong("lastsend") + DAY;
			JSONArray targets = new JSONArray();
			for (int i = 0; i < merchant.getJSONArray("smsTargets").length(); i++) {
				JSONObject target = merchant.getJSONArray("smsTargets").getJSONObject(i);
				long targetNext = target.optLong("lastsend") + 7 * DAY;
				targets.put(new JSONObject().put("name", target.getString("name")).put("target_type", target.getInt("target_type"))
						.put("sendnumber", target.getInt("sendnumber")).put("target_status", targetNext <= System.currentTimeMillis() ? 1 : 0)
						.put("sendtime", time(targetNext)).put("prohibitday", "7"));
			}
			return new JSONObject().put("data", new JSONObject().put("surplusimgnum", sms.getInt("surplus")).put("concentissuenum", sms.getInt("minimum"))
					.put("nexttime", time(next)).put("content", sms.getString("content")).put("phone", members).put("vipnum", members)
					.put("type", next <= System.currentTimeMillis() ? 1 : 0).put("accountstate", sms.getInt("accountstate"))
					.put("title", merchant.getString("name")).put("targetdata", targets));
		});

		// ReleaseSubmitCallback: category 0 the members, 1/2 the groups of that target_type; 1 sent, 0 refused (cooling or no messages left)
		server.on("businessData/issueMsg2", call -> {
			JSONObject merchant = call.merchant();
			int category = Integer.parseInt(call.param("category"));
			JSONObject sms = merchant.getJSONObject("sms");
			long now = System.currentTimeMillis();
			if (category == 0) {
				if (sms.getLong("lastsend") + DAY > now || !send(merchant, call.param("content"), call.param("couponid"), Integer.parseInt(call.param("sendnumber"))))
					return new JSONObject().put("data", 0);
				sms.put("lastsend", now);
				return new JSONObject().put("data", 1).put("time", time(now + DAY));
			}
			JSONArray targets = merchant.getJSONArray("smsTargets");
			for (int i = 0; i < targets.length(); i++) {
				JSONObject target = targets.getJSONObject(i);
				if (target.getInt("target_type") == category && target.optLong("lastsend") + 7 * DAY <= now
						&& send(merchant, call.param("content"), call.param("couponid"), target.getInt("sendnumber"))) {
					target.put("lastsend", now);
					return new JSONObject().put("data", 1).put("time", time(now + 7 * DAY));
				}
			}
			return new JSONObject().put("data", 0);
		});

		// CouponSaveOkSendListener: the coupon by SMS to all members, under the members' daily cooling
		server.on("businessData/issueCouponMsg", call -> {
			JSONObject merchant = call.merchant();
			JSONObject sms = merchant.getJSONObject("sms");
			JSONObject coupon = coupon(merchant, call.param("couponid"));
			long now = System.currentTimeMillis();
			if (coupon == null || sms.getLong("lastsend") + DAY > now
					|| !send(merchant, coupon.getString("title") + "," + coupon.getString("explain") + "," + coupon.getString("validdata"), coupon.getString("id"),
							merchant.getJSONArray("vips").length()))
				return new JSONObject().put("data", 0);
			sms.put("lastsend", now);
			return new JSONObject().put("data", 1).put("nexttime", time(now + DAY));
		});

		// TargetDataCallback (push messages): type 1 may push to the members today, 0 cooling; the groups as for SMS
		server.on("BusinessData/getPushMessage", call -> {
			JSONObject merchant = call.merchant();
			long next = merchant.getJSONObject("push").getLong("lastsend") + DAY;
			JSONArray targets = new JSONArray();
			for (int i = 0; i < merchant.getJSONArray("smsTargets").length(); i++) {
				JSONObject target = merchant.getJSONArray("smsTargets").getJSONObject(i);
				long targetNext = target.optLong("pushsend") + 7 * DAY;
				targets.put(new JSONObject().put("name", target.getString("name")).put("target_type", target.getInt("target_type"))
						.put("target_status", targetNext <= System.currentTimeMillis() ? 1 : 0).put("sendtime", time(targetNext)).put("prohibitday", "7"));
			}
			return new JSONObject().put("data", new JSONObject().put("type", next <= System.currentTimeMillis() ? 1 : 0).put("nexttime", time(next))
					.put("accountstate", merchant.getJSONObject("sms").getInt("accountstate")).put("targetdata", targets));
		});

		// LoadPromotionCallback: the shop as the WiFi promotion shows it; type = the installed device (0 none, 1 smart box, 2 router)
		server.on("Bapp/get_myshop_wifimessage", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject().put("shop_address", merchant.getString("shopaddress")).put("shopname", merchant.getString("name"))
					.put("business_district", merchant.getString("districtname")).put("type", merchant.getJSONObject("router").getInt("type")));
		});

		// PromotionLoadCallback: the in-store promotion; audit 0 = published text waiting for review; wifistatus = the shop's device
		server.on("Bapp/instore_promotion", call -> {
			JSONObject merchant = call.merchant();
			JSONObject instore = merchant.getJSONObject("instore");
			return new JSONObject().put("data", new JSONObject().put("audit", instore.getInt("audit")).put("wifistatus", merchant.getJSONObject("router").getInt("type"))
					.put("content", instore.getString("content")).put("storesurl", instore.getString("storesurl")));
		});

		// ShopPromotionPublishCallback: only a shop with WiFi push (is_push 1) publishes; the text then waits for review
		server.on("Bapp/set_instore_promotion", call -> {
			JSONObject merchant = call.merchant();
			if (merchant.getInt("is_push") != 1)
				return new JSONObject().put("data", 0);
			merchant.getJSONObject("instore").put("push", call.param("push")).put("content", call.param("content")).put("storesurl", call.param("storesurl"))
					.put("audit", call.param("push").equals("1") ? 0 : 1);
			return new JSONObject().put("data", 1);
		});

		// PromotionWifiCallback, NoticeCallback: a short address for the url, the same one for the same url
		server.on("Bapp2_4/ChangeLink", call -> {
			call.merchant();
			if (call.param("url").trim().isEmpty())
				throw new StubServer.Failure(0, "网址格式不正确");
			JSONArray links = server.data.getJSONArray("shortlinks");
			int index = 0;
			while (index < links.length() && !links.getString(index).equals(call.param("url")))
				index++;
			if (index == links.length())
				links.put(call.param("url"));
			return new JSONObject().put("data", "http://t.storefront.example/" + Integer.toString(index + 1, 36));
		});

		// MerchantListCallback, PromotionAdsCallback
		server.on("Bapp2_4/getThirdpartyList", call -> {
			call.merchant();
			JSONArray goods = server.data.getJSONArray("thirdparty");
			int page = Integer.parseInt(call.param("page"));
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * PAGE; i < Math.min(goods.length(), page * PAGE); i++)
				rows.put(new JSONObject(goods.getJSONObject(i).toString()));
			return new JSONObject().put("data", rows);
		});

		// PrerogativeListCallback
		server.on("Bapp2_4/getAllUserPrivileges", call -> new JSONObject().put("data", new JSONArray(call.merchant().getJSONArray("privileges").toString())));

		// AddPrerogativeCallback: one rule per visit count
		server.on("Bapp2_4/setUserPrivileges", call -> {
			JSONArray privileges = call.merchant().getJSONArray("privileges");
			int id = 1;
			for (int i = 0; i < privileges.length(); i++) {
				if (privileges.getJSONObject(i).getString("count").equals(call.param("count")))
					return new JSONObject().put("data", 0);
				id = Math.max(id, Integer.parseInt(privileges.getJSONObject(i).getString("id")) + 1);
			}
			privileges.put(new JSONObject().put("id", id + "").put("count", call.param("count")).put("discount", call.param("discount")));
			return new JSONObject().put("data", 1);
		});

		// DeletePrerogativeCallback
		server.on("Bapp2_4/deleteUserPrivileges", call -> {
			JSONArray privileges = call.merchant().getJSONArray("privileges");
			for (int i = 0; i < privileges.length(); i++)
				if (privileges.getJSONObject(i).getString("id").equals(call.param("id"))) {
					privileges.remove(i);
					return new JSONObject().put("data", 1);
				}
			return new JSONObject().put("data", 0);
		});

		// TemplateSetupCallback: a quick-template shake page (modeltype 1) with one of the merchant's coupons; new (id "") or an edit
		server.on("BusinessData/edit_model_shakeView", call -> {
			JSONObject merchant = call.merchant();
			JSONArray shakes = merchant.getJSONArray("shakes");
			JSONObject shake = null;
			int id = 1;
			for (int i = 0; i < shakes.length(); i++) {
				id = Math.max(id, shakes.getJSONObject(i).getInt("id") + 1);
				if ((shakes.getJSONObject(i).getInt("id") + "").equals(call.param("id")))
					shake = shakes.getJSONObject(i);
			}
			if (coupon(merchant, call.param("coupon_id")) == null || (shake == null && !call.param("id").isEmpty()))
				return new JSONObject().put("data", 0);
			if (shake == null) {
				shake = new JSONObject().put("id", id).put("shakestatus", "2").put("shop_logo", merchant.getString("shoplogo"));
				shakes.put(shake);
			}
			shake.put("maintitle", call.param("maintitle")).put("subhead", call.param("subhead")).put("remarkse", call.param("remarkse"))
					.put("creattime", call.param("creattime")).put("coupon_id", call.param("coupon_id")).put("modeltype", 1);
			return new JSONObject().put("data", 1).put("wxshakeid", shake.getInt("id") + "");
		});
	}

	private static void state(StubServer server) throws Exception {
		for (int i = 0; i < server.data.getJSONArray("merchants").length(); i++) {
			JSONObject merchant = server.data.getJSONArray("merchants").getJSONObject(i);
			for (String list : new String[] { "coupons", "privileges", "shakes", "smsTargets" })
				if (!merchant.has(list))
					merchant.put(list, new JSONArray());
			// the SMS account: accountstate 0 = application under review; surplus = messages left; minimum = carrier's least batch
			if (!merchant.has("sms"))
				merchant.put("sms", new JSONObject().put("accountstate", 1).put("surplus", 100).put("minimum", 1).put("lastsend", 0).put("content", ""));
			if (!merchant.has("push"))
				merchant.put("push", new JSONObject().put("lastsend", 0));
			if (!merchant.has("instore"))
				merchant.put("instore", new JSONObject().put("audit", 1).put("push", "0").put("content", "").put("storesurl", ""));
		}
		// the suggested usage texts of a coupon
		if (!server.data.has("ruletempl"))
			server.data.put("ruletempl", new JSONArray().put("每桌限用一张，不与其他优惠同享").put("凭此券到店消费可享受优惠，过期作废")
					.put("节假日通用，使用前请出示优惠券"));
		// goods of partner shops a merchant may link to
		if (!server.data.has("thirdparty"))
			server.data.put("thirdparty", new JSONArray()
					.put(new JSONObject().put("commodityid", "9001").put("commodityimg", "").put("commodityname", "有机大米5kg").put("shopname", "禾田粮行")
							.put("commoditysources", "禾田粮行").put("price", "59.00").put("commoditytype", "1").put("commoditytagimg", "").put("goods_unit", "袋")
							.put("link", "http://mall.partner.example/goods/9001"))
					.put(new JSONObject().put("commodityid", "9002").put("commodityimg", "").put("commodityname", "手工酸奶").put("shopname", "牧场直供")
							.put("commoditysources", "牧场直供").put("price", "12.50").put("commoditytype", "1").put("commoditytagimg", "").put("goods_unit", "杯")
							.put("link", "http://mall.partner.example/goods/9002")));
		StubServer.list(server.data, "shortlinks");
	}

	private static JSONObject coupon(JSONObject merchant, String id) throws Exception {
		JSONArray coupons = merchant.getJSONArray("coupons");
		for (int i = 0; i < coupons.length(); i++)
			if (coupons.getJSONObject(i).getString("id").equals(id))
				return coupons.getJSONObject(i);
		return null;
	}

	/** Spends up to {@code count} messages of the account (false if it is under review or has none left) and records a coupon's send. */
	private static boolean send(JSONObject merchant, String content, String couponId, int count) throws Exception {
		JSONObject sms = merchant.getJSONObject("sms");
		int sent = Math.min(count, sms.getInt("surplus"));
		if (sms.getInt("accountstate") == 0 || sent <= 0)
			return false;
		// Only the counters and the last text change, so no message reaches any member, while the
		// app's backend would send the SMS.
		sms.put("surplus", sms.getInt("surplus") - sent).put("content", content);
		JSONObject coupon = coupon(merchant, couponId);
		if (coupon != null)
			record(coupon, "短信发送给" + sent + "位会员", sent);
		return true;
	}

	private static void record(JSONObject coupon, String content, int sent) throws Exception {
		StubServer.list(coupon, "records").put(new JSONObject().put("recordcontent", content).put("recordingtime", time(System.currentTimeMillis())).put("sent", sent));
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}
}

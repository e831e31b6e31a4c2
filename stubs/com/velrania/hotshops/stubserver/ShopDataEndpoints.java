// Stand-in backend endpoints (part of StubServer) for onboarding, shop data, cities, coupon checks, devices and the white list, written from the app's callers.
package com.velrania.hotshops.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class ShopDataEndpoints {
	static void install(final StubServer server) {
		try {
			state(server);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// NearShopListCallback: the shops within 5 km of the fix, nearest first
		server.on("Bapp2_4/getNearbyBusiness", call -> {
			call.merchant();
			JSONObject location = new JSONObject(call.param("location"));
			double latitude = location.getDouble("latitude"), longitude = location.getDouble("longitude");
			JSONArray near = new JSONArray();
			JSONArray all = server.data.getJSONArray("businesses");
			for (int i = 0; i < all.length(); i++) {
				JSONObject shop = all.getJSONObject(i);
				double distance = distance(latitude, longitude, shop.getDouble("latitude"), shop.getDouble("longitude"));
				if (distance <= 5000) {
					int at = 0;
					while (at < near.length() && near.getJSONObject(at).getDouble("distance") <= distance)
						at++;
					for (int j = near.length(); j > at; j--)
						near.put(j, near.get(j - 1));
					near.put(at, new JSONObject(shop.toString()).put("distance", distance));
				}
			}
			return new JSONObject().put("data", near);
		});

		// ImproveDataMessageCallback, ManualAddMessageCallback, BindWifiResultCallback: the shop's router; 0 = this router is bound already
		server.on("Bapp/set_myshop_wifimessage", call -> {
			JSONObject merchant = call.merchant();
			if (merchant.has("wifi") && merchant.getJSONObject("wifi").getString("r_mac").equals(call.param("r_mac")))
				return new JSONObject().put("data", 0).put("msg", "wifi已绑定不能重复绑定");
			JSONObject wifi = new JSONObject().put("r_ssid", call.param("r_ssid")).put("r_mac", call.param("r_mac"))
					.put("r_pwd", call.param("r_pwd")).put("shopname", call.param("shopname")).put("type", call.param("type"));
			merchant.put("wifi", wifi);
			if (!merchant.has("collectwifi"))
				merchant.put("collectwifi", new JSONArray());
			JSONArray collected = merchant.getJSONArray("collectwifi");
			boolean known = false;
			for (int i = 0; i < collected.length(); i++)
				known |= collected.getJSONObject(i).getString("r_mac").equals(call.param("r_mac"));
			if (!known)
				collected.put(new JSONObject(wifi.toString()).put("id", String.valueOf(collected.length() + 1)));
			return new JSONObject().put("data", 1);
		});

		// BindingWifiListCallback: the routers collected for the shop
		server.on("Bapp/get_myshop_collectwifi", call -> new JSONObject().put("data", new JSONArray(call.merchant().optJSONArray("collectwifi") == null ? "[]" : call.merchant().getJSONArray("collectwifi").toString())));

		// every Qiniu upload: a token the upload stand-in posts with
		server.on("businessData/Imagekeys", call -> {
			// A Qiniu upload token is an access key, a signature and an encoded upload policy,
			// joined by colons. The token here is the merchant id and a random UUID, and the
			// stub's qiniu/upload endpoint takes it because that endpoint only checks that some
			// token is sent.
			String token = call.merchant().getString("id") + ":" + UUID.randomUUID();
			server.data.getJSONArray("uploadTokens").put(token);
			return new JSONObject().put("data", token);
		});

		// UploadLicenseSubmitCallback: the uploaded file (by hash) becomes the licence
		server.on("Bapp2_4/Uploadlicense", call -> {
			JSONObject merchant = call.merchant();
			if (QiniuEndpoints.stored(server, call.param("hash")) == null)
				return new JSONObject().put("data", 0);
			merchant.put("license", server.baseUrl() + "/qiniu/" + call.param("hash"));
			return new JSONObject().put("data", 1);
		});

		// UploadLicenseImageCallback: the licence's address, "" before one is uploaded
		server.on("Bapp2_4/getAccessLicense", call -> new JSONObject().put("data", call.merchant().optString("license")));

		// ImageUploadCallback: the uploaded file (by hash) becomes the shop logo
		server.on("BusinessData/submit_business_logo", call -> {
			JSONObject merchant = call.merchant();
			if (QiniuEndpoints.stored(server, call.param("cover")) == null)
				return new JSONObject().put("data", 0);
			merchant.put("shoplogo", server.baseUrl() + "/qiniu/" + call.param("cover"));
			return new JSONObject().put("data", 1);
		});

		// ProvinceListCallback
		server.on("Bapp2_5/Province", call -> {
			JSONArray provinces = server.data.getJSONArray("provinces"), reply = new JSONArray();
			for (int i = 0; i < provinces.length(); i++)
				reply.put(new JSONObject().put("p_id", provinces.getJSONObject(i).getString("p_id")).put("name", provinces.getJSONObject(i).getString("name")));
			return new JSONObject().put("data", reply);
		});

		// CityListCallback: the cities of province p_id
		server.on("Bapp2_5/City", call -> {
			JSONArray provinces = server.data.getJSONArray("provinces");
			for (int i = 0; i < provinces.length(); i++)
				if (provinces.getJSONObject(i).getString("p_id").equals(call.param("p_id")))
					return new JSONObject().put("data", new JSONArray(provinces.getJSONObject(i).getJSONArray("cities").toString()));
			return new JSONObject().put("data", new JSONArray());
		});

		// CheckSnResponseHandler, checkSnCallback: the customer's coupon by serial (coupon_status 2 used, 5 expired, 6 new, 3 none);
		// validate=1 uses a new one
		server.on("businessData/checkSn", call -> {
			JSONObject merchant = call.merchant();
			JSONArray issued = merchant.optJSONArray("issuedCoupons");
			JSONObject coupon = null;
			for (int i = 0; issued != null && i < issued.length(); i++)
				if (issued.getJSONObject(i).getString("sn").equals(call.param("sn")))
					coupon = issued.getJSONObject(i);
			if (coupon == null) {
				if (call.param("validate").equals("1"))
					throw new StubServer.Failure(0, "没有此编号");
				return new JSONObject().put("data", new JSONObject().put("coupon_status", 3));
			}
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			int status = coupon.optBoolean("used") ? 2 : coupon.getString("expiry_date").compareTo(today) < 0 ? 5 : 6;
			if (call.param("validate").equals("1")) {
				if (status != 6)
					throw new StubServer.Failure(0, status == 2 ? "优惠券已使用" : "优惠券已过期");
				coupon.put("used", true);
				status = 2;
			}
			JSONObject data = new JSONObject(coupon.toString()).put("coupon_status", status);
			data.remove("used");
			return new JSONObject().put("data", data);
		});

		// FinishSetDataCallback: the coupon of a shake page
		server.on("BusinessData/Get_coupon_detail", call -> {
			JSONArray coupons = call.merchant().optJSONArray("coupons");
			for (int i = 0; coupons != null && i < coupons.length(); i++) {
				JSONObject coupon = coupons.getJSONObject(i);
				if (coupon.getString("id").equals(call.param("coupon_id")))
					return new JSONObject().put("data", new JSONObject().put("title", coupon.optString("title")).put("validdata", coupon.optString("validdata")).put("id", coupon.getString("id")));
			}
			throw new StubServer.Failure(0, "没有此优惠券");
		});

		// FinishSetSaveCallback, SetDirectoryCallback: shake page id on ("1") or off ("2"); 0 = no such page
		server.on("BusinessData/set_shakeview", call -> {
			JSONArray shakes = call.merchant().optJSONArray("shakes");
			for (int i = 0; shakes != null && i < shakes.length(); i++)
				if (shakes.getJSONObject(i).getString("id").equals(call.param("id"))) {
					shakes.getJSONObject(i).put("shakestatus", call.param("type"));
					return new JSONObject().put("data", 1);
				}
			return new JSONObject().put("data", 0);
		});

		// SmartBoxStatusCallback: 0 not applied, 1 installing, 2 in service
		server.on("BusinessData/check_router", call -> new JSONObject().put("data", call.merchant().getJSONObject("router").getInt("type")));

		// PwdWifiModifyCallback: the guest password of an installed smart box; 10033 without one
		server.on("BusinessData/changerouterpwd", call -> {
			JSONObject router = call.merchant().getJSONObject("router");
			if (router.getInt("type") != 2)
				throw new StubServer.Failure(10033, "未安装智能盒");
			router.put("pwd", call.param("pwd"));
			return new JSONObject();
		});

		// UserWhiteListCallback: pages of 15
		server.on("Bapp2_4/getWhiteList", call -> new JSONObject().put("data", StubServer.page(whiteList(call.merchant()), call.param("page"), 15)));

		// NeedAddWhiteListCallback: the shop's members not on the white list, pages of 15
		server.on("Bapp2_4/needAddWhiteList", call -> {
			JSONObject merchant = call.merchant();
			JSONArray vips = merchant.getJSONArray("vips"), candidates = new JSONArray();
			for (int i = 0; i < vips.length(); i++)
				if (indexOf(whiteList(merchant), vips.getJSONObject(i).getString("fans_id")) < 0)
					candidates.put(user(vips.getJSONObject(i)));
			return new JSONObject().put("data", StubServer.page(candidates, call.param("page"), 15));
		});

		// AddWhiteListCallback: id = [fans_id,...] of members; 0 when none of them is one
		server.on("Bapp2_4/addWhiteList", call -> {
			JSONObject merchant = call.merchant();
			JSONArray ids = new JSONArray(call.param("id")), vips = merchant.getJSONArray("vips");
			int added = 0;
			for (int i = 0; i < ids.length(); i++)
				for (int j = 0; j < vips.length(); j++)
					if (vips.getJSONObject(j).getString("fans_id").equals(ids.getString(i)) && indexOf(whiteList(merchant), ids.getString(i)) < 0) {
						whiteList(merchant).put(user(vips.getJSONObject(j)));
						added++;
					}
			return new JSONObject().put("data", added > 0 ? 1 : 0);
		});

		// WhiteListDeleteCallback
		server.on("Bapp2_4/deleteWhiteList", call -> {
			JSONArray list = whiteList(call.merchant());
			int at = indexOf(list, call.param("userid"));
			if (at < 0)
				return new JSONObject().put("data", 0);
			list.remove(at);
			return new JSONObject().put("data", 1);
		});
	}

	private static void state(StubServer server) throws Exception {
		// shops that a location search finds: {name, address, telephone, city, regions, categories, category_a/b/c, avg_price, latitude, longitude}
		if (!server.data.has("businesses"))
			server.data.put("businesses", new JSONArray()
					.put(shop("川味小馆", "北京", "东城区", "王府井大街88号", "010-65120001", "1", "11", "111", "45", 39.9120, 116.4110))
					.put(shop("便民超市", "北京", "东城区", "东华门大街12号", "010-65120002", "2", "22", "0", "20", 39.9135, 116.4030))
					.put(shop("珠江茶楼", "广州", "天河区", "天河路208号", "020-38830003", "1", "11", "112", "60", 23.1325, 113.3260)));
		// provinces with their cities, for bank card addresses
		if (!server.data.has("provinces"))
			server.data.put("provinces", new JSONArray()
					.put(new JSONObject().put("p_id", "1").put("name", "北京").put("cities", new JSONArray().put(new JSONObject().put("c_id", "1").put("name", "北京"))))
					.put(new JSONObject().put("p_id", "2").put("name", "广东").put("cities", new JSONArray()
							.put(new JSONObject().put("c_id", "2").put("name", "广州")).put(new JSONObject().put("c_id", "3").put("name", "深圳")))));
		if (!server.data.has("uploadTokens"))
			server.data.put("uploadTokens", new JSONArray());
	}

	private static JSONObject shop(String name, String city, String regions, String address, String telephone, String a, String b, String c, String avgPrice, double latitude, double longitude) throws Exception {
		return new JSONObject().put("name", name).put("address", regions + address).put("telephone", telephone).put("city", city).put("regions", regions).put("categories", "")
				.put("category_a", a).put("category_b", b).put("category_c", c).put("avg_price", avgPrice).put("latitude", latitude).put("longitude", longitude);
	}

	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static JSONArray whiteList(JSONObject merchant) throws Exception {
		if (!merchant.has("whitelist"))
			merchant.put("whitelist", new JSONArray());
		return merchant.getJSONArray("whitelist");
	}

	private static int indexOf(JSONArray users, String userid) throws Exception {
		for (int i = 0; i < users.length(); i++)
			if (users.getJSONObject(i).getString("userid").equals(userid))
				return i;
		return -1;
	}

	/** A member as the white-list screens read one: userid is the member's fans_id. */
	private static JSONObject user(JSONObject vip) throws Exception {
		return new JSONObject().put("phone", vip.optString("phone")).put("nickname", vip.optString("nickname"))
				.put("userid", vip.getString("fans_id")).put("phonemac", vip.optString("phonemac"));
	}
}

// Stand-in backend endpoints (part of StubServer) for the app's start, login and the main tabs' first loads, written from the app's callers.
package com.velrania.hotshops.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountEndpoints {
	static void install(final StubServer server) {
		// SplashVersionCallback / SettingVersionCheckCallback: the published version of this app type
		server.on("businessData/Checkapp", call -> new JSONObject().put("data",
				new JSONObject(server.data.getJSONObject("apps").getJSONObject(call.param("type")).toString())));

		// CityListDataCallback / CityListLoadCallback: each city with its API address (burl) and shop page address (wurl)
		server.on("Bapp2_5/City2", call -> new JSONObject().put("data", new JSONArray(server.data.getJSONArray("cities").toString())));

		// LoginResponseCallback, ReloginResponseHandler
		server.on("site/login", call -> {
			JSONObject merchant = server.merchant(call.param("username"));
			if (merchant == null)
				throw new StubServer.Failure(10003, "帐号不存在");
			if (!merchant.getString("pwd").equals(call.param("pwd")))
				throw new StubServer.Failure(10004, "密码错误");
			call.login(call.param("username"));
			JSONObject info = new JSONObject();
			for (String key : new String[] { "roleid", "username", "userid", "id", "name", "shopaddress", "shoplogo", "info" })
				info.put(key, merchant.get(key));
			return new JSONObject().put("businessinfo", new JSONArray().put(info));
		});

		// MainActivity.checkVersion: the device and version, kept per report
		server.on("Bapp2_4/setVersionApp", call -> {
			server.data.getJSONArray("versionReports").put(new JSONObject(call.params));
			return new JSONObject();
		});

		// HomeMyShopActivity (ShopInfoCallback)
		server.on("BusinessData/Get_service_status", call -> {
			JSONObject merchant = call.merchant();
			int vipnum = merchant.getJSONArray("vips").length();
			JSONObject statistics = new JSONObject(merchant.getJSONObject("statistics").toString()).put("vipnumber", vipnum);
			return new JSONObject().put("shopname", merchant.getString("name")).put("vipnum", vipnum)
					.put("is_push", merchant.getInt("is_push")).put("router", new JSONObject(merchant.getJSONObject("router").toString()))
					.put("getcouponnum", merchant.getInt("getcouponnum")).put("statistics", statistics);
		});

		// HomeMyShopCallback
		server.on("BusinessData/select_mybeacon_status", call -> new JSONObject().put("data", call.merchant().getInt("ibeacon")));

		// MyDataActivity (ShopInfoCallback2)
		server.on("Bapp/set_business_info", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject().put("shopname", merchant.getString("name"))
					.put("shoplogo", merchant.getString("shoplogo")).put("address", merchant.getString("shopaddress"))
					.put("synthesis", merchant.getString("synthesis")).put("writeFloor", merchant.getString("writeFloor"))
					.put("districtname", merchant.getString("districtname")).put("markopen", merchant.getString("markopen")));
		});

		// MyDataBalanceCallback
		server.on("Bapp2_5/account_Information", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject().put("accountbalance", merchant.getString("accountbalance"))
					.put("qrcodeurl", merchant.getString("qrcodeurl")));
		});

		// VipListCallback: pages of 15, "num" = all members
		server.on("Bapp/get_viplist", call -> {
			JSONArray vips = call.merchant().getJSONArray("vips");
			int page = Integer.parseInt(call.param("page"));
			JSONArray rows = new JSONArray();
			for (int i = (page - 1) * 15; i < Math.min(vips.length(), page * 15); i++)
				rows.put(vips.get(i));
			return new JSONObject().put("num", vips.length()).put("data", rows);
		});
	}
}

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
					.put("is_push", merchant.getInt("is_push")).put("type", merchant.getJSONObject("router").getInt("type")).put("router", new JSONObject(merchant.getJSONObject("router").toString()))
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
					.put("districtname", merchant.getString("districtname")).put("markopen", merchant.getString("markopen"))
					.put("phone", merchant.optString("shopphone")).put("averageSpend", merchant.optString("averageSpend"))
					.put("vocationOne", merchant.optString("vocationOne")).put("vocationTwo", merchant.optString("vocationTwo"))
					.put("vocationThree", merchant.optString("vocationThree"))
					.put("vocationOne_name", vocationName(server, merchant.optString("vocationOne")))
					.put("vocationTwo_name", vocationName(server, merchant.optString("vocationTwo")))
					.put("vocationThree_name", vocationName(server, merchant.optString("vocationThree"))));
		});

		// MyDataBalanceCallback
		server.on("Bapp2_5/account_Information", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject().put("accountbalance", merchant.getString("accountbalance"))
					.put("qrcodeurl", merchant.getString("qrcodeurl")));
		});

		// codes sent by SMS/voice, per phone: {code, codeType, verified}; what checkPhoneCode and the bind/update calls check
		try {
			if (!server.data.has("phoneCodes"))
				server.data.put("phoneCodes", new JSONObject());
			for (int i = 0; i < server.data.getJSONArray("merchants").length(); i++)
				microshop(server.data.getJSONArray("merchants").getJSONObject(i));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// LoginCallback (codeType 1: activation, 4 = registered), PwdFindCallback (2: recovery, 3 = no such merchant)
		server.on("businessData/GetPhoneCode", call -> new JSONObject().put("data", sendCode(server, call)));
		// BindingPhoneCallback2, AlterPhoneCompleteActivity (3: a new number, 4 = registered), AlterPhoneCallback (4: the bound number)
		server.on("businessData/sendPhoneCode", call -> new JSONObject().put("data", sendCode(server, call)));

		// the code just sent, read out by voice: only for a number that has one
		server.on("Bapp2_4/GetSoundValidateCode", call -> {
			JSONObject sent = server.data.getJSONObject("phoneCodes").optJSONObject(call.param("phone"));
			if (sent == null)
				throw new StubServer.Failure(0, "请先获取验证码");
			// Only this flag is set, so nothing is read out to the phone, while the app's backend
			// would deliver the code by voice.
			sent.put("voice", true);
			return new JSONObject();
		});

		// VerifyCodeCallback, VerifyCodeCallback2, AlterPhoneCallback3: 1 = the code sent to this phone
		server.on("businessData/checkPhoneCode", call -> {
			JSONObject sent = server.data.getJSONObject("phoneCodes").optJSONObject(call.param("phone"));
			if (sent == null || !sent.getString("code").equals(call.param("vcode")))
				return new JSONObject().put("data", 0);
			sent.put("verified", true);
			// recovery: the session now stands for the merchant, whose next site/setpwd needs no old password
			if (sent.getString("codeType").equals("2")) {
				call.login(call.param("phone"));
				server.merchant(call.param("phone")).put("pwdReset", true);
			}
			return new JSONObject().put("data", 1);
		});

		// PwdModifyDefaultCallback: the first password of a number proven by an activation code opens its account
		server.on("site/once_change_pasword", call -> {
			String phone = call.param("phone");
			JSONObject sent = server.data.getJSONObject("phoneCodes").optJSONObject(phone);
			if (sent == null || !sent.optBoolean("verified") || !sent.getString("codeType").equals("1") || call.param("pwd").isEmpty())
				return new JSONObject().put("data", 0);
			server.data.getJSONObject("phoneCodes").remove(phone);
			JSONObject merchant = server.merchant(phone);
			if (merchant == null) {
				JSONArray merchants = server.data.getJSONArray("merchants");
				String id = String.valueOf(5780 + merchants.length());
				merchant = new JSONObject().put("account", phone).put("roleid", 1).put("username", phone).put("userid", id).put("id", id)
						.put("name", "").put("shopaddress", "").put("shoplogo", "").put("info", 0).put("is_push", 0)
						.put("router", new JSONObject().put("type", 0).put("allnum", 0)).put("getcouponnum", 0).put("ibeacon", 0)
						.put("statistics", new JSONObject().put("tagtype", 3).put("passenger_flow", 0).put("name", ""))
						.put("synthesis", "").put("writeFloor", "").put("districtname", "").put("markopen", "0")
						.put("accountbalance", "0.00").put("qrcodeurl", "").put("vips", new JSONArray());
				microshop(merchant);
				merchants.put(merchant);
			}
			merchant.put("pwd", call.param("pwd"));
			return new JSONObject().put("data", 1);
		});

		// PwdModifyCallback (10007 = wrong current password) and PwdSetNewCallback: success is status 1
		server.on("site/setpwd", call -> {
			JSONObject merchant = call.merchant();
			if (!merchant.optBoolean("pwdReset") && !merchant.getString("pwd").equals(call.param("oldpwd")))
				throw new StubServer.Failure(10007, "当前密码错误");
			if (call.param("pwd").isEmpty())
				throw new StubServer.Failure(0, "请输入密码");
			merchant.remove("pwdReset");
			merchant.put("pwd", call.param("pwd"));
			throw new StubServer.Failure(1, "修改成功");
		});

		// SettingPhoneBindCallback, ShopManageShopSettingShopPhoneActivity: 1 = bound, with the number
		server.on("BusinessData/getBindingPhoneState", call -> {
			String phone = call.merchant().optString("phone");
			return phone.isEmpty() ? new JSONObject().put("data", 0) : new JSONObject().put("data", 1).put("phone", phone);
		});

		// BindingPhoneCallback: "1" bound, "2" wrong code
		server.on("BusinessData/BindingPhone", call -> {
			JSONObject merchant = call.merchant();
			if (!codeMatches(server, call.param("phone"), call.param("checkcode")))
				return new JSONObject().put("data", "2");
			server.data.getJSONObject("phoneCodes").remove(call.param("phone"));
			merchant.put("phone", call.param("phone"));
			return new JSONObject().put("data", "1");
		});

		// AlterPhoneCompleteCallback2: the bound number proven first (checkPhoneCode), then the new one's code
		server.on("BusinessData/UpdatePhone", call -> {
			JSONObject merchant = call.merchant();
			JSONObject current = server.data.getJSONObject("phoneCodes").optJSONObject(merchant.optString("phone"));
			if (current == null || !current.optBoolean("verified") || !codeMatches(server, call.param("phone"), call.param("checkcode")))
				return new JSONObject().put("data", 0);
			server.data.getJSONObject("phoneCodes").remove(merchant.optString("phone"));
			server.data.getJSONObject("phoneCodes").remove(call.param("phone"));
			merchant.put("phone", call.param("phone"));
			return new JSONObject().put("data", 1);
		});

		// BusinessInfoHandler (HomeActivity), CouponConditionShopListener, CouponPreviewShopListener
		server.on("businessData/get_business_info", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("id", merchant.getString("id"))
					.put("shopname", merchant.getString("name")).put("shopaddress", merchant.getString("shopaddress"))
					.put("shoplogo", merchant.getString("shoplogo"))));
		});

		// HomeCloudStoreCallback, ShopInfoCallback3, ShopInfoLoadCallback: the merchant's cloud store
		// (its link as micro_ShopManage gives it, its contact number the bound phone)
		server.on("Bapp2_5/getmicroshopmange", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject(microshop(merchant).toString())
					.put("microshop_url", GoodsEndpoints.microshopUrl(merchant)).put("contactnumber", merchant.optString("phone")));
		});

		// SubapplyResponseHandler, SubmitDeviceApplyCallback, SubmittedDataCallback: 1 applied, 2 applied before
		server.on("businessData/Subapplyfun", call -> {
			JSONObject merchant = call.merchant();
			if (!merchant.has("applications"))
				merchant.put("applications", new JSONObject());
			if (merchant.getJSONObject("applications").has(call.param("type")))
				return new JSONObject().put("data", 2);
			merchant.getJSONObject("applications").put(call.param("type"), new JSONObject(call.params));
			// iBeacon applied for: 1 (applied)
			if (call.param("type").equals("30") && merchant.getInt("ibeacon") == 0)
				merchant.put("ibeacon", 1);
			// the smart box (router) applied for: waiting to be installed
			if (call.param("type").equals("1") && merchant.getJSONObject("router").getInt("type") == 0)
				merchant.getJSONObject("router").put("type", 1);
			return new JSONObject().put("data", 1);
		});

		// EditDataCallback, ShopSalesCallback: router state, 1 = the shop Wi-Fi bound
		server.on("BusinessData/select_myBinding_status", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("router", merchant.getJSONObject("router").getInt("type")).put("wifi", merchant.has("wifi") ? 1 : 0);
		});

		// SubmitCallback, ImproveDataSubmitCallback, ManualAddSubmitCallback: the profile, which set_business_info returns
		server.on("Bapp/submit_business_data", call -> {
			JSONObject merchant = call.merchant();
			if (call.param("shopname").isEmpty())
				return new JSONObject().put("data", 0);
			merchant.put("name", call.param("shopname")).put("shopaddress", call.param("address")).put("info", 1);
			for (String key : new String[] { "averageSpend", "vocationOne", "vocationTwo", "vocationThree", "phone", "location" })
				if (call.params.containsKey(key))
					merchant.put(key.equals("phone") ? "shopphone" : key, call.param(key));
			return new JSONObject().put("data", 1);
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

	/** Sends a new 4-digit code for the phone's codeType; the reply's data as the callers read it. */
	private static int sendCode(StubServer server, StubServer.Call call) throws Exception {
		String phone = call.param("phone");
		String codeType = call.param("codeType");
		if (!phone.matches("1\\d{10}"))
			return 0;
		boolean registered = false;
		for (int i = 0; i < server.data.getJSONArray("merchants").length(); i++) {
			JSONObject merchant = server.data.getJSONArray("merchants").getJSONObject(i);
			registered |= merchant.getString("account").equals(phone) || merchant.optString("phone").equals(phone);
		}
		if ((codeType.equals("1") || codeType.equals("3")) && registered)
			return 4;
		if (codeType.equals("2") && server.merchant(phone) == null)
			return 3;
		if (codeType.equals("4") && !call.merchant().optString("phone").equals(phone))
			return 0;
		String code = String.format("%04d", new java.util.Random().nextInt(10000));
		// The code is only kept in phoneCodes and nothing is sent to the phone, while the app's
		// backend would send it by SMS.
		server.data.getJSONObject("phoneCodes").put(phone, new JSONObject().put("code", code).put("codeType", codeType));
		return 1;
	}

	/** The name of the trade (BusinessData/get_vocation_list's vocations) with this id, "" for none. */
	private static String vocationName(StubServer server, String id) throws Exception {
		JSONArray vocations = server.data.optJSONArray("vocations");
		for (int i = 0; vocations != null && i < vocations.length(); i++)
			if (vocations.getJSONObject(i).getString("vocationid").equals(id))
				return vocations.getJSONObject(i).getString("vocationname");
		return "";
	}

	private static boolean codeMatches(StubServer server, String phone, String code) throws Exception {
		JSONObject sent = server.data.getJSONObject("phoneCodes").optJSONObject(phone);
		return sent != null && sent.getString("code").equals(code);
	}

	/** The merchant's cloud store, made with its shop name when it has none yet. */
	static JSONObject microshop(JSONObject merchant) throws Exception {
		if (!merchant.has("microshop"))
			merchant.put("microshop", new JSONObject().put("microshop_name", merchant.getString("name")).put("microshop_url", "")
					.put("header_url", "").put("backgroundphoto", "").put("wechatname", "").put("contactnumber", "")
					.put("shopnotice", "").put("collectionnum", "0").put("nameauthentication", "4").put("losemsg", "")
					.put("charges", "0").put("sevendays_refund", "2"));
		return merchant.getJSONObject("microshop");
	}
}

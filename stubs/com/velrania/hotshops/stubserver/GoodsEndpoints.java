// Stand-in backend endpoints (part of StubServer) for goods, goods classes and orders, written from the app's callers; each merchant's goods live in its own state, its orders come from the seed's "orders".
package com.velrania.hotshops.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class GoodsEndpoints {
	/** Rows per page of the goods and order lists (the app takes fewer as the last page). */
	private static final int PAGE = 10;

	static void install(final StubServer server) {
		// --- the old product manager (ProductManagerActivity, ClassManageActivity, ProductAddActivity)

		// LoadClassesCallback: each class with its product count
		server.on("businessData/listclasses", call -> {
			JSONObject merchant = call.merchant();
			JSONArray rows = new JSONArray();
			for (JSONObject productClass : list(merchant, "productClasses"))
				rows.put(new JSONObject().put("id", productClass.getString("id")).put("name", productClass.getString("name"))
						.put("total", String.valueOf(productsOf(merchant, productClass.getString("id")).size())));
			return new JSONObject().put("data", rows);
		});

		// LoadProductsCallback: the products grouped by class, in class order; num = all products
		server.on("businessData/listgoods", call -> {
			JSONObject merchant = call.merchant();
			JSONArray groups = new JSONArray();
			for (JSONObject productClass : list(merchant, "productClasses")) {
				JSONArray goodslist = new JSONArray();
				for (JSONObject product : productsOf(merchant, productClass.getString("id")))
					goodslist.put(productRow(merchant, product));
				groups.put(new JSONObject().put("classid", productClass.getString("id")).put("classname", productClass.getString("name"))
						.put("goodslist", goodslist));
			}
			return new JSONObject().put("num", list(merchant, "products").size()).put("data", groups);
		});

		// ClassAddCallback: the new class's id
		server.on("businessData/createclasses", call -> {
			JSONObject merchant = call.merchant();
			String id = nextId(merchant, "productClasses", "id");
			StubServer.list(merchant, "productClasses").put(new JSONObject().put("id", id).put("name", call.param("name"))
					.put("is_show", call.param("is_show")));
			return new JSONObject().put("data", id);
		});

		// ClassDeleteCallback, ClassDeleteCallback2: only an empty class can go
		server.on("businessData/delclass", call -> {
			JSONObject merchant = call.merchant();
			if (!productsOf(merchant, call.param("id")).isEmpty())
				throw new StubServer.Failure(10002, "分类下还有商品");
			remove(merchant, "productClasses", "id", call.param("id"));
			return new JSONObject();
		});

		// ClassSortCallback: ids in the new order
		server.on("businessData/sortclasses", call -> {
			JSONObject merchant = call.merchant();
			JSONArray sorted = new JSONArray();
			for (String id : call.param("ids").split(","))
				sorted.put(find(merchant, "productClasses", "id", id));
			merchant.put("productClasses", sorted);
			return new JSONObject();
		});

		// ClassManageMoveActivity (ProductListCallback): the products of one class
		server.on("businessData/classgoods", call -> {
			JSONObject merchant = call.merchant();
			JSONArray rows = new JSONArray();
			for (JSONObject product : productsOf(merchant, call.param("id")))
				rows.put(productRow(merchant, product));
			return new JSONObject().put("data", rows);
		});

		// ClassMoveCallback: every product of class id goes to class toid
		server.on("businessData/movegoods", call -> {
			JSONObject merchant = call.merchant();
			find(merchant, "productClasses", "id", call.param("toid"));
			for (JSONObject product : productsOf(merchant, call.param("id"))) {
				List<String> classes = new ArrayList<>(Arrays.asList(product.getString("classes_id").split(",")));
				classes.remove(call.param("id"));
				if (!classes.contains(call.param("toid")))
					classes.add(call.param("toid"));
				product.put("classes_id", String.join(",", classes));
			}
			return new JSONObject();
		});

		// UploadProductCallback: a new product (cover = the stored picture's hash)
		server.on("businessData/Creategoods", call -> {
			JSONObject merchant = call.merchant();
			JSONObject product = new JSONObject().put("id", nextId(merchant, "products", "id"));
			storeProduct(merchant, product, call);
			StubServer.list(merchant, "products").put(product);
			return new JSONObject().put("data", product.getString("id"));
		});

		// ToggleProductCallback, EditProductCallback, UpdateProductCallback: an empty cover keeps the one stored
		server.on("businessData/Upgoods", call -> {
			JSONObject merchant = call.merchant();
			JSONObject product = find(merchant, "products", "id", call.param("id"));
			String cover = product.getString("cover");
			storeProduct(merchant, product, call);
			if (call.param("cover").isEmpty())
				product.put("cover", cover);
			return new JSONObject();
		});

		// DeleteProductCallback
		server.on("businessData/Delgoods", call -> {
			remove(call.merchant(), "products", "id", call.param("id"));
			return new JSONObject();
		});

		// --- the goods manager (ShopGoodsManagerActivity's pages, ShopGoodsManagerAddGoodsActivity)

		// SellingGoodsResponseCallback, SoldOutGoodsResponseCallback: type 1 on sale, 2 off shelf; pinned goods first;
		// num = all goods of the type
		server.on("BappGoods/GoodsList", call -> {
			JSONObject merchant = call.merchant();
			List<JSONObject> goods = new ArrayList<>();
			for (JSONObject item : list(merchant, "goodsItems"))
				if (item.getString("goodsstatus").equals(call.param("type")))
					goods.add(item);
			goods.sort((a, b) -> b.optString("goodstop").compareTo(a.optString("goodstop")));
			JSONArray rows = new JSONArray();
			for (JSONObject item : page(goods, call.param("page"))) {
				int inventory = 0;
				for (int i = 0; i < item.getJSONArray("type").length(); i++)
					inventory += Integer.parseInt(item.getJSONArray("type").getJSONObject(i).getString("inventory"));
				rows.put(new JSONObject().put("goodsid", item.getString("goodsid")).put("goodsname", item.getString("goodsname"))
						.put("goodspicture", firstPicture(item)).put("money", item.getJSONArray("type").getJSONObject(0).getString("money"))
						.put("salesnum", item.getString("salesnum")).put("inventory", String.valueOf(inventory))
						.put("collection", item.getString("collection")).put("tag", item.getString("tag"))
						.put("preview", microshopUrl(merchant) + "/Goods/detail?goodsid=" + item.getString("goodsid")));
			}
			return new JSONObject().put("num", goods.size()).put("data", rows);
		});

		// LoadClassifyCallback, ClassifyListCallback, ClassifyListCallback2: each category with its goods count;
		// noclassifynum = goods in none
		server.on("BappGoods/GoodsClassify_List", call -> {
			JSONObject merchant = call.merchant();
			JSONArray rows = new JSONArray();
			List<JSONObject> classifies = list(merchant, "goodsClassifies");
			for (int i = 0; i < classifies.size(); i++) {
				String id = classifies.get(i).getString("classifyid");
				rows.put(new JSONObject().put("classifyname", classifies.get(i).getString("classifyname"))
						.put("number", String.valueOf(goodsOf(merchant, id).size())).put("sort", String.valueOf(i + 1)).put("classifyid", id));
			}
			return new JSONObject().put("noclassifynum", String.valueOf(goodsOf(merchant, "0").size())).put("data", rows);
		});

		// AddClassifyCallback, EditClassifyCallback, DeleteClassifyCallback, ClassifyAddCallback: type 1 add, 2 rename,
		// 3 delete (its goods become unclassified); data 1 = done, 0 = a category of that name is there already
		server.on("BappGoods/AddUpdateClassifyName", call -> {
			JSONObject merchant = call.merchant();
			String type = call.param("type");
			if (!type.equals("3") && !rows(merchant, "goodsClassifies", "classifyname", call.param("classifyname")).isEmpty())
				return new JSONObject().put("data", 0);
			if (type.equals("1"))
				StubServer.list(merchant, "goodsClassifies").put(new JSONObject().put("classifyid", nextId(merchant, "goodsClassifies", "classifyid"))
						.put("classifyname", call.param("classifyname")));
			else if (type.equals("2"))
				find(merchant, "goodsClassifies", "classifyid", call.param("classifyid")).put("classifyname", call.param("classifyname"));
			else if (type.equals("3")) {
				for (JSONObject item : goodsOf(merchant, call.param("classifyid")))
					item.put("classify", "");
				remove(merchant, "goodsClassifies", "classifyid", call.param("classifyid"));
			} else
				throw new StubServer.Failure(10001, "参数错误");
			return new JSONObject().put("data", 1);
		});

		// SortClassifyCallback: sort = {"sort":[{"classifyid":..,"sequence":1..n}]}
		server.on("BappGoods/Classify_Sort", call -> {
			JSONObject merchant = call.merchant();
			JSONArray order = new JSONObject(call.param("sort")).getJSONArray("sort");
			JSONObject[] sorted = new JSONObject[order.length()];
			for (int i = 0; i < order.length(); i++)
				sorted[order.getJSONObject(i).getInt("sequence") - 1] = find(merchant, "goodsClassifies", "classifyid",
						order.getJSONObject(i).getString("classifyid"));
			merchant.put("goodsClassifies", new JSONArray(Arrays.asList(sorted)));
			return new JSONObject().put("data", 1);
		});

		// UnclassifiedGoodsCallback: a page of one category's goods ("0": the unclassified)
		server.on("BappGoods/GetClassifyList", call -> {
			JSONObject merchant = call.merchant();
			JSONArray rows = new JSONArray();
			for (JSONObject item : page(goodsOf(merchant, call.param("classifyid")), call.param("page")))
				rows.put(new JSONObject().put("goodspicture", firstPicture(item)).put("goodsname", item.getString("goodsname"))
						.put("goodsid", item.getString("goodsid")).put("price", item.getJSONArray("type").getJSONObject(0).getString("money"))
						.put("tag", item.getString("tag")));
			return new JSONObject().put("data", rows);
		});

		// ClassifySaveCallback: type 1 puts the goods into the category; type 2 makes them the category's goods
		// (the others of it become unclassified)
		server.on("BappGoods/SetClassifyGoods", call -> {
			JSONObject merchant = call.merchant();
			String classifyid = call.param("classifyid");
			find(merchant, "goodsClassifies", "classifyid", classifyid);
			if (call.param("type").equals("2"))
				for (JSONObject item : goodsOf(merchant, classifyid))
					item.put("classify", "");
			if (!call.param("goodsid").isEmpty()) {
				JSONArray ids = new JSONObject(call.param("goodsid")).getJSONArray("goodsid");
				for (int i = 0; i < ids.length(); i++)
					find(merchant, "goodsItems", "goodsid", ids.getJSONObject(i).getString("id")).put("classify", classifyid);
			}
			return new JSONObject().put("data", 1);
		});

		// ShopGoodsManagerAddGoodsCallback: a new goods item on sale; picture = [{sorting, picture}] (keys of
		// pictures stored by qiniu/upload), type = [{specs, money, inventory}]
		server.on("BappGoods/SetGoodsdata", call -> {
			JSONObject merchant = call.merchant();
			JSONObject item = new JSONObject().put("goodsid", nextId(merchant, "goodsItems", "goodsid")).put("goodsstatus", "1")
					.put("goodstop", "0").put("classify", "").put("charges", "").put("salesnum", "0").put("collection", "0");
			storeGoods(server, item, new JSONObject().put("goodsname", call.param("goodsname")).put("describe", call.param("describe"))
					.put("tag", call.param("tag")).put("picture", new JSONArray(call.param("picture"))).put("type", new JSONArray(call.param("type"))));
			StubServer.list(merchant, "goodsItems").put(item);
			return new JSONObject().put("data", item.getString("goodsid"));
		});

		// GoodsDetailRequestCallback: data is the goods item as a JSON string
		server.on("BappGoods/Select_goodsData", call -> {
			JSONObject item = find(call.merchant(), "goodsItems", "goodsid", call.param("goodsid"));
			JSONObject data = new JSONObject();
			for (String key : new String[] { "classify", "charges", "goodstop", "goodsname", "describe", "goodsstatus", "tag", "type" })
				data.put(key, item.get(key));
			return new JSONObject().put("data", data.put("picture", item.getJSONArray("pictures")).toString());
		});

		// GoodsOperationCallback: type 0 pin (goodstop), 1 delete, 2 off shelf, 3 on shelf, 4 save addgoods
		server.on("BappGoods/Goods_editor", call -> {
			JSONObject merchant = call.merchant();
			JSONObject item = find(merchant, "goodsItems", "goodsid", call.param("goodsid"));
			switch (call.param("type")) {
			case "0":
				item.put("goodstop", call.param("goodstop"));
				break;
			case "1":
				remove(merchant, "goodsItems", "goodsid", call.param("goodsid"));
				break;
			case "2":
				item.put("goodsstatus", "2");
				break;
			case "3":
				item.put("goodsstatus", "1");
				break;
			case "4":
				JSONObject goods = new JSONObject(call.param("addgoods"));
				storeGoods(server, item, goods);
				item.put("classify", goods.optString("classify")).put("charges", goods.optString("charges"))
						.put("goodstop", goods.optString("goodstop", item.getString("goodstop")));
				break;
			default:
				throw new StubServer.Failure(10001, "参数错误");
			}
			return new JSONObject();
		});

		// MicroshopInfoCallback: the merchant's cloud shop
		server.on("Bapp2_5/micro_ShopManage", call -> {
			JSONObject merchant = call.merchant();
			return new JSONObject().put("data", new JSONObject().put("microshop_name", merchant.getString("name"))
					.put("microshop_url", microshopUrl(merchant)).put("header_url", merchant.getString("shoplogo")));
		});

		// --- orders (OrderManageActivity's pages, OrderManageDetailsActivity, OrderManageSendGoods)

		// OrderListCallback, OrderManage2/4/5ResponseHandler: type 1 paid (to ship, shipped), 2 unpaid,
		// 4 finished, 5 closed
		server.on("BappOrders/order_ManageList", call -> {
			List<JSONObject> orders = new ArrayList<>();
			for (JSONObject order : orders(server, call.merchant()))
				if (tab(order.getInt("state")).equals(call.param("type")))
					orders.add(order);
			JSONArray rows = new JSONArray();
			for (JSONObject order : page(orders, call.param("page"))) {
				JSONObject row = new JSONObject().put("orderstatus", order.getInt("state"));
				for (String key : new String[] { "buyer", "charges", "goodspay", "lastpay", "orderid", "item" })
					row.put(key, order.get(key));
				rows.put(row);
			}
			return new JSONObject().put("data", rows);
		});

		// OrderDetailsCallback
		server.on("BappOrders/order_Particulars", call -> {
			JSONObject order = order(server, call.merchant(), call.param("orderid"));
			JSONObject data = new JSONObject(order.toString());
			data.remove("account");
			return new JSONObject().put("data", data);
		});

		// SendGoodsCallback, CloseOrderCallback, OrderCloseCallback, DeleteOrderCallback, OrderDeleteCallback:
		// type 1 ship (a paid order), 5 close (an unpaid one), 2 delete (a closed one); data 1 = done, 0 = not in that state
		server.on("BappOrders/order_Dispose", call -> {
			JSONObject merchant = call.merchant();
			JSONObject order = order(server, merchant, call.param("orderid"));
			int state = order.getInt("state");
			String now = String.valueOf(System.currentTimeMillis() / 1000);
			switch (call.param("type")) {
			case "1":
				if (state != 2)
					return new JSONObject().put("data", 0);
				order.put("state", 3).put("delivergoodstime", now)
						.put("transport", call.param("logistics_name") + " " + call.param("logistics_id"));
				break;
			case "5":
				if (state != 1)
					return new JSONObject().put("data", 0);
				order.put("state", 4).put("end_time", now).put("close_why", "卖家关闭订单");
				break;
			case "2":
				if (state != 4 && state != 12)
					return new JSONObject().put("data", 0);
				JSONArray orders = StubServer.list(server.data, "orders");
				for (int i = 0; i < orders.length(); i++)
					if (orders.getJSONObject(i) == order)
						orders.remove(i);
				break;
			default:
				throw new StubServer.Failure(10001, "参数错误");
			}
			return new JSONObject().put("data", 1);
		});
	}

	// --- state helpers

	private static List<JSONObject> list(JSONObject owner, String name) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		JSONArray array = StubServer.list(owner, name);
		for (int i = 0; i < array.length(); i++)
			out.add(array.getJSONObject(i));
		return out;
	}

	private static List<JSONObject> rows(JSONObject owner, String name, String key, String value) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject row : list(owner, name))
			if (row.getString(key).equals(value))
				out.add(row);
		return out;
	}

	private static JSONObject find(JSONObject owner, String name, String key, String value) throws Exception {
		List<JSONObject> found = rows(owner, name, key, value);
		if (found.isEmpty())
			throw new StubServer.Failure(10002, "数据不存在");
		return found.get(0);
	}

	private static void remove(JSONObject owner, String name, String key, String value) throws Exception {
		JSONArray array = StubServer.list(owner, name);
		for (int i = array.length() - 1; i >= 0; i--)
			if (array.getJSONObject(i).getString(key).equals(value))
				array.remove(i);
	}

	private static String nextId(JSONObject owner, String name, String key) throws Exception {
		int max = 0;
		for (JSONObject row : list(owner, name))
			max = Math.max(max, Integer.parseInt(row.getString(key)));
		return String.valueOf(max + 1);
	}

	private static <T> List<T> page(List<T> rows, String page) {
		int from = (Integer.parseInt(page) - 1) * PAGE;
		return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
	}

	private static List<JSONObject> productsOf(JSONObject merchant, String classId) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject product : list(merchant, "products"))
			if (Arrays.asList(product.getString("classes_id").split(",")).contains(classId))
				out.add(product);
		return out;
	}

	private static JSONObject productRow(JSONObject merchant, JSONObject product) throws Exception {
		JSONArray classes = new JSONArray();
		for (String id : product.getString("classes_id").split(","))
			classes.put(new JSONObject().put("id", id).put("name", find(merchant, "productClasses", "id", id).getString("name")));
		return new JSONObject().put("id", product.getString("id")).put("title", product.getString("title"))
				.put("cover", ShopManageEndpoints.IMAGE_HOST + product.getString("cover")).put("goodsstatus", product.getInt("goodsstatus")).put("is_hottxt", product.getInt("is_hottxt")).put("price", product.getString("price"))
				.put("classes", classes);
	}

	private static void storeProduct(JSONObject merchant, JSONObject product, StubServer.Call call) throws Exception {
		for (String id : call.param("classes_id").split(","))
			find(merchant, "productClasses", "id", id);
		product.put("title", call.param("title")).put("cover", call.param("cover")).put("classes_id", call.param("classes_id"))
				.put("price", call.param("price")).put("goodsstatus", Integer.parseInt(call.param("goodsstatus")))
				.put("is_hottxt", Integer.parseInt(call.param("is_hottxt")));
	}

	/** The goods of a category; "0" or "": those in none. */
	private static List<JSONObject> goodsOf(JSONObject merchant, String classifyid) throws Exception {
		String wanted = classifyid.equals("0") ? "" : classifyid;
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject item : list(merchant, "goodsItems"))
			if (item.getString("classify").equals(wanted))
				out.add(item);
		return out;
	}

	/** Name, description, tag, specs and pictures from the app's form; each picture must have been uploaded. */
	private static void storeGoods(StubServer server, JSONObject item, JSONObject goods) throws Exception {
		JSONArray pictures = new JSONArray();
		JSONArray sent = goods.getJSONArray("picture");
		for (int i = 0; i < sent.length(); i++) {
			String key = sent.getJSONObject(i).getString("picture");
			if (!server.data.has("uploads") || !server.data.getJSONObject("uploads").has(key))
				throw new StubServer.Failure(10002, "图片未上传");
			pictures.put(new JSONObject().put("pictureid", key).put("sorting", sent.getJSONObject(i).optString("sorting", String.valueOf(i + 1))));
		}
		if (goods.getJSONArray("type").length() == 0)
			throw new StubServer.Failure(10001, "参数错误");
		item.put("goodsname", goods.getString("goodsname")).put("describe", goods.getString("describe")).put("tag", goods.getString("tag"))
				.put("pictures", pictures).put("type", goods.getJSONArray("type"));
	}

	private static String firstPicture(JSONObject item) throws Exception {
		JSONArray pictures = item.getJSONArray("pictures");
		JSONObject first = null;
		for (int i = 0; i < pictures.length(); i++)
			if (first == null || Integer.parseInt(pictures.getJSONObject(i).getString("sorting")) < Integer.parseInt(first.getString("sorting")))
				first = pictures.getJSONObject(i);
		return first == null ? "" : first.getString("pictureid");
	}

	/** The cloud shop's address, as the app writes it for a shop (ProductManagerActivity.openMallPreview). */
	static String microshopUrl(JSONObject merchant) throws Exception {
		return "http://p.shopserver.example/" + merchant.getString("id");
	}

	static List<JSONObject> orders(StubServer server, JSONObject merchant) throws Exception {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject order : list(server.data, "orders"))
			if (order.getString("account").equals(merchant.getString("account")))
				out.add(order);
		return out;
	}

	private static JSONObject order(StubServer server, JSONObject merchant, String orderid) throws Exception {
		for (JSONObject order : orders(server, merchant))
			if (order.getString("orderid").equals(orderid))
				return order;
		throw new StubServer.Failure(10002, "订单不存在");
	}

	/** The order list tab an order state is shown on. */
	private static String tab(int state) {
		switch (state) {
		case 1:
			return "2";
		case 2:
		case 3:
			return "1";
		case 5:
		case 11:
			return "4";
		default:
			return "5";
		}
	}
}

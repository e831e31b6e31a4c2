/*
 * Goods entry built from server JSON rather than through a constructor. parseJsonArray2List walks
 * an array and hands each object to parseJson2Bean, which copies nine string fields into a new
 * instance. The result is Serializable and has no setters, so its values are fixed once parsed.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	private String goodsid;
	private String goodsname;
	private String goodspicture;
	private String inventory;
	private String money;
	private String salesnum;
	private String collection;
	private String tag;
	private String preview;

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodspicture() {
		return goodspicture;
	}

	public String getInventory() {
		return inventory;
	}

	public String getMoney() {
		return money;
	}

	public String getSalesnum() {
		return salesnum;
	}

	public String getCollection() {
		return collection;
	}

	public String getTag() {
		return tag;
	}

	public String getPreview() {
		return preview;
	}

	/**
	 * Uses optString for every key, so a missing key gives an empty string instead of an
	 * exception. A numeric value, such as an inventory of 5, comes back as "5".
	 */
	public static GoodsManagerGoods parseJson2Bean(JSONObject obj) {
		// Private fields are assigned directly because this static method sits inside the class.
		GoodsManagerGoods bean = new GoodsManagerGoods();
		bean.goodsid = obj.optString("goodsid");
		bean.goodsname = obj.optString("goodsname");
		bean.goodspicture = obj.optString("goodspicture");
		bean.inventory = obj.optString("inventory");
		bean.money = obj.optString("money");
		bean.salesnum = obj.optString("salesnum");
		bean.collection = obj.optString("collection");
		bean.tag = obj.optString("tag");
		bean.preview = obj.optString("preview");
		return bean;
	}

	/**
	 * getJSONObject throws JSONException when an element is not an object, so one bad element
	 * aborts the whole list. An empty array gives an empty list, and the result keeps the array's
	 * order.
	 */
	public static List<GoodsManagerGoods> parseJsonArray2List(JSONArray list) throws JSONException {
		List<GoodsManagerGoods> beanList = new ArrayList<GoodsManagerGoods>();
		for (int i = 0; i < list.length(); i++) {
			beanList.add(parseJson2Bean(list.getJSONObject(i)));
		}
		return beanList;
	}
}

/*
 * One specification of a goods item: a spec text, a unit price and an inventory, all strings that
 * default to empty. parseJson2Bean requires all three keys and throws JSONException if any is
 * missing. parseJsonArray2List converts a JSON array element by element, keeping its order.
 */
package com.velrania.hotshops.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerSpecification {
	private String specs = "";// 规格
	/**
	 * Held as text; nothing here parses or checks it as a number.
	 */
	private String money = "";// 单价
	private String inventory = "";// 库存
	
	public String getSpecs() {
		return specs;
	}
	
	public void setSpecs(String specs) {
		this.specs = specs;
	}
	
	public String getMoney() {
		return money;
	}
	
	public void setMoney(String money) {
		this.money = money;
	}
	
	public String getInventory() {
		return inventory;
	}
	
	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	
	
	public static GoodsManagerSpecification parseJson2Bean(JSONObject obj) throws JSONException{
		GoodsManagerSpecification bean = new GoodsManagerSpecification();
		bean.setSpecs(obj.getString("specs"));
		bean.setMoney(obj.getString("money"));
		bean.setInventory(obj.getString("inventory"));
		return bean;
	}
	
	public static List<GoodsManagerSpecification> parseJsonArray2List(JSONArray arr) throws JSONException{
		List<GoodsManagerSpecification> specificationseList = new ArrayList<GoodsManagerSpecification>();
		// Each element is cast to JSONObject, so a non-object element throws ClassCastException.
		// An empty array returns an empty list.
		for(int i=0;i< arr.length();i++){
			specificationseList.add(parseJson2Bean((JSONObject) arr.get(i)));
		}
		return specificationseList;
	}
}

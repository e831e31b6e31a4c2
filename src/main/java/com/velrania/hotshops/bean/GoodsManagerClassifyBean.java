/*
 * Serializable record of one goods category: a name, a number, an id and a sort value, all
 * strings. parseJson2Bean reads only classifyname, number and classifyid, so a parsed bean has a
 * null sort. parseJsonArray2List maps each array element through parseJson2Bean, keeping array
 * order.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerClassifyBean implements Serializable {

	/**
	 * Fixed version id, so serialized beans stay readable as long as it stays unchanged.
	 */
	private static final long serialVersionUID = 2135504315053151357L;
	private String classifyname;
	private String number;
	private String classifyid;
	private String sort;
	
	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getClassifyname() {
		return classifyname;
	}

	public void setClassifyname(String classifyname) {
		this.classifyname = classifyname;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getClassifyid() {
		return classifyid;
	}

	public void setClassifyid(String classifyid) {
		this.classifyid = classifyid;
	}

	/**
	 * Static accessor that returns the fixed constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Arguments are name, number, id and sort, all strings, so the compiler does not catch a
	 * swapped order.
	 */
	public GoodsManagerClassifyBean(String classifyname,
			String number, String classifyid,String sort) {
		super();
		this.classifyname = classifyname;
		this.number = number;
		this.classifyid = classifyid;
		this.sort = sort;
	}

	public GoodsManagerClassifyBean() {
	}
	
	public static GoodsManagerClassifyBean parseJson2Bean(JSONObject obj) throws JSONException{
		GoodsManagerClassifyBean bean = new GoodsManagerClassifyBean();
		bean.setClassifyname(obj.getString("classifyname"));
		bean.setNumber(obj.getString("number"));
		bean.setClassifyid(obj.getString("classifyid"));
		return bean;
	}

	public static List<GoodsManagerClassifyBean> parseJsonArray2List(JSONArray list) throws JSONException{
		List<GoodsManagerClassifyBean> beanList = new ArrayList<GoodsManagerClassifyBean>();
		// Each element is cast to JSONObject; a non-object element throws ClassCastException. One
		// missing key throws JSONException, and the whole list is lost. An empty array gives an
		// empty list.
		for(int i=0;i < list.length();i++){
			beanList.add(parseJson2Bean((JSONObject)list.get(i)));
		}
		return beanList;
	}
}

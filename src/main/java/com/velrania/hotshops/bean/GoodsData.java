/*
 * Mutable model of one goods entry, with text fields plus lists of pictures and specifications,
 * converted to and from JSON. parseJson2Bean reads seven required string keys; getString throws
 * JSONException if any is missing. It then reads picture and type only when they are present, so a
 * missing key keeps the empty default list. parseBean2JSONString writes the fields back plus one
 * array for pictures and one for specifications. goodsstatus is not written, and picture items go
 * out under keys "picture" and "sorting".
 */
package com.velrania.hotshops.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsData {
	/**
	 * The strings default to empty and the lists to empty ArrayLists, so getters return non-null
	 * values unless a setter passes null.
	 */
	private String classify = ""; // 分类id
	private String charges = "";  //运费
	private String goodstop = ""; // 是否置顶
	private String goodsname = "";// 商品名称
	private String describe = "";// 简要描述
	private String goodsstatus = "";
	/**
	 * Defaults to "0" rather than empty.
	 */
	private String tag = "0";
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getGoodsstatus() {
		return goodsstatus;
	}

	public void setGoodsstatus(String goodsstatus) {
		this.goodsstatus = goodsstatus;
	}

	private List<GoodsManagerPic> picture = new ArrayList<GoodsManagerPic>();
	private List<GoodsManagerSpecification> type = new ArrayList<GoodsManagerSpecification>();

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getCharges() {
		return charges;
	}

	public void setCharges(String charges) {
		this.charges = charges;
	}

	public String getGoodstop() {
		return goodstop;
	}

	public void setGoodstop(String goodstop) {
		this.goodstop = goodstop;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public List<GoodsManagerPic> getPicture() {
		return picture;
	}

	public void setPicture(List<GoodsManagerPic> picture) {
		this.picture = picture;
	}

	public List<GoodsManagerSpecification> getType() {
		return type;
	}

	public void setType(List<GoodsManagerSpecification> type) {
		this.type = type;
	}

	public static GoodsData parseJson2Bean(JSONObject obj) throws JSONException {
		GoodsData data = new GoodsData();
		data.setClassify(obj.getString("classify"));
		data.setCharges(obj.getString("charges"));
		data.setGoodstop(obj.getString("goodstop"));
		data.setGoodsname(obj.getString("goodsname"));
		data.setDescribe(obj.getString("describe"));
		data.setGoodsstatus(obj.getString("goodsstatus"));
		data.setTag(obj.getString("tag"));
		if (obj.has("picture"))
			data.setPicture(GoodsManagerPic
					.parseJsonArray2List(new JSONArray(obj.getString("picture"))));
		if (obj.has("type"))
			data.setType(GoodsManagerSpecification
					.parseJsonArray2List(new JSONArray(obj.getString("type"))));
		return data;
	}

	public static String parseBean2JSONString(GoodsData data)
			throws JSONException {
		JSONObject obj = new JSONObject();
		// 图片集

		JSONArray picArr = new JSONArray();
		// Each picture becomes an object {picture: its pictureid, sorting: its sorting}; an unset
		// sorting is written as a single space.
		for(int i=0;i<data.getPicture().size();i++){
			JSONObject item = new JSONObject();
			item.put("picture", data.getPicture().get(i).getPictureid());
			item.put("sorting", data.getPicture().get(i).getSorting());
			picArr.put(item);
		}
		
		// 规格类型
		JSONArray typeArr = new JSONArray();
		// Each specification becomes {specs, money, inventory}, all written as strings.
		for(int i=0;i<data.getType().size();i++){
			JSONObject item = new JSONObject();
			item.put("specs", data.getType().get(i).getSpecs());
			item.put("money", data.getType().get(i).getMoney());
			item.put("inventory", data.getType().get(i).getInventory());
			typeArr.put(item);
		}
		
		// goodsstatus is set by parsing but is not among the keys written here.
		obj.put("classify", data.getClassify());
		obj.put("charges", data.getCharges());
		obj.put("goodstop", data.getGoodstop());
		obj.put("goodsname", data.getGoodsname());
		obj.put("describe", data.getDescribe());
		obj.put("tag", data.getTag());
		// Both arrays are always written. An entry with no pictures gives "picture":[].
		obj.put("picture", picArr);
		obj.put("type", typeArr);
		return obj.toString();
	}
}

/*
 * A goods picture, either a server picture id with a sorting value or a local File marked by
 * isFile. parseJson2Bean reads only pictureid and sorting, so a parsed picture has isFile false
 * and no file. parseJsonArray2List converts each element in order.
 */
package com.velrania.hotshops.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerPic {
	private String pictureid = "";
	/**
	 * Defaults to a single space, not an empty string.
	 */
	private String sorting = " ";
	private File fielPic;
	/**
	 * Boxed Boolean set to false. setIsFile(null) would make getIsFile return null, and unboxing
	 * that would throw.
	 */
	private Boolean isFile = false;
	
	
	public File getFielPic() {
		return fielPic;
	}

	public void setFielPic(File fielPic) {
		this.fielPic = fielPic;
	}

	public Boolean getIsFile() {
		return isFile;
	}

	public void setIsFile(Boolean isFile) {
		this.isFile = isFile;
	}

	public String getPictureid() {
		return pictureid;
	}

	public void setPictureid(String pictureid) {
		this.pictureid = pictureid;
	}

	public String getSorting() {
		return sorting;
	}

	public void setSorting(String sorting) {
		this.sorting = sorting;
	}

	public static GoodsManagerPic parseJson2Bean(JSONObject obj) throws JSONException {
		GoodsManagerPic pic = new GoodsManagerPic();
		pic.setPictureid(obj.getString("pictureid"));
		pic.setSorting(obj.getString("sorting"));
		return pic;
	}

	public static List<GoodsManagerPic> parseJsonArray2List(JSONArray arr) throws JSONException{
		List<GoodsManagerPic> picList = new ArrayList<GoodsManagerPic>();
		// Each element must be a JSON object with both keys; otherwise the cast or getString
		// throws and no list is returned.
		for(int i=0;i< arr.length();i++){
			picList.add(parseJson2Bean((JSONObject) arr.get(i)));
		}
		return picList;
	}
}

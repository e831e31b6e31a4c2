/*
 * City record with two constructors that fill different fields. Only the name is shared between
 * the two forms.
 */
package com.velrania.hotshops.bean;

public class CityModel {

	private String cityName;
	private String cityId;
	private String firstChar;
	private String pinyin;
	private String burl;
	private String wurl;

	/**
	 * This form leaves firstChar, pinyin, burl and wurl null.
	 */
	public CityModel(String cityName, String cityId) {
		super();
		this.cityName = cityName;
		this.cityId = cityId;
	}

	/**
	 * This form leaves cityId null. The name parameter goes into cityName.
	 */
	public CityModel(String name, String firstChar, String pinyin, String burl, String wurl) {
		super();
		this.cityName = name;
		this.firstChar = firstChar;
		this.pinyin = pinyin;
		this.burl = burl;
		this.wurl = wurl;
	}

	public String getCityName() {
		return cityName;
	}

	public String getFirstChar() {
		return firstChar;
	}

	public String getBurl() {
		return burl;
	}

	public String getWurl() {
		return wurl;
	}
}

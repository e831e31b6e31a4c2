/*
 * Row model holding a goods item's picture, name, id, price, tag and an int number, all passed
 * through the constructor.
 */
package com.velrania.hotshops.bean;

public class GoodsManagerUnclassifiedBean {

	private String goodspicture;
	private String goodsname;
	private String goodsid;
	private String price;
	/**
	 * The only field that can change after construction, through setNumber; every other field is
	 * fixed.
	 */
	private int number;
	private String tag;

	public GoodsManagerUnclassifiedBean(String goodspicture, String goodsname, String goodsid, String price, int number, String tag) {
		super();
		this.goodspicture = goodspicture;
		this.goodsname = goodsname;
		this.goodsid = goodsid;
		this.price = price;
		this.number = number;
		this.tag = tag;
	}

	public String getGoodspicture() {
		return goodspicture;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getPrice() {
		return price;
	}

	public int getNumber() {
		return number;
	}

	public String getTag() {
		return tag;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}

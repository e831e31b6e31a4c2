/*
 * Goods line item set once through the constructor, with Order holding a list of these. Only
 * overseasState is numeric; price and buyNum stay strings.
 */
package com.velrania.hotshops.bean;

public class Goods {

	private String id;
	private String img;
	private String title;
	private String price;
	private String buyNum;
	private String style;
	/**
	 * Stored as whatever int the caller passes; nothing here restricts its values.
	 */
	private int overseasState;

	public Goods(String id, String img, String title, String price, String buyNum, String style, int overseasState) {
		super();
		this.id = id;
		this.img = img;
		this.title = title;
		this.price = price;
		this.buyNum = buyNum;
		this.style = style;
		this.overseasState = overseasState;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public String getStyle() {
		return style;
	}

	public int getOverseasState() {
		return overseasState;
	}
}

/*
 * Carries one coupon's title, explanation, id, type, getnum, expiry date, limitednum and share
 * URL, all as strings. Counts and dates arrive as text, so callers parse them before comparing or
 * computing. The seven-argument constructor leaves shareurl null, the eight-argument one sets it,
 * and the no-argument one leaves every field null.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class ShopCoupon implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private String explain;
	private String id;
	private String type;
	/**
	 * getnum and limitednum are strings, so compare them only after parsing; as text, "10" orders
	 * before "9".
	 */
	private String getnum;
	private String expirydate;
	private String limitednum;
	/**
	 * Set only by the eight-argument constructor or setShareurl.
	 */
	private String shareurl;

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public String getLimitednum() {
		return limitednum;
	}

	public void setLimitednum(String limitednum) {
		this.limitednum = limitednum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGetnum() {
		return getnum;
	}

	public void setGetnum(String getnum) {
		this.getnum = getnum;
	}

	public String getExpirydate() {
		return expirydate;
	}

	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}

	/**
	 * Seven-argument form; shareurl stays null, so anything reading getShareurl must handle null.
	 */
	public ShopCoupon(String title, String explain, String id, String type,
			String getnum, String expirydate, String limitednum) {
		super();
		this.title = title;
		this.explain = explain;
		this.id = id;
		this.type = type;
		this.getnum = getnum;
		this.expirydate = expirydate;
		this.limitednum = limitednum;
	}

	/**
	 * Same order as the seven-argument form with shareurl appended last.
	 */
	public ShopCoupon(String title, String explain, String id, String type,
			String getnum, String expirydate, String limitednum, String shareurl) {
		super();
		this.title = title;
		this.explain = explain;
		this.id = id;
		this.type = type;
		this.getnum = getnum;
		this.expirydate = expirydate;
		this.limitednum = limitednum;
		this.shareurl = shareurl;
	}

	public ShopCoupon() {
		super();
	}

}

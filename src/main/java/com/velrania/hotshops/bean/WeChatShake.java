/*
 * Carries one shake-page setup: main title, subhead, creation time, remark, template type, id,
 * shop logo, background image, coupon id, slogan and shake status. Two constructors take eleven
 * arguments each but differ in their trailing types, and only the first sets shakestatus. The
 * no-argument constructor lets code fill the bean through setters.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class WeChatShake implements Serializable {
	/**
	 * Pinned so the serialized identity does not change when the class is recompiled.
	 */
	private static final long serialVersionUID = -1690661491381167592L;
	/**
	 * 主标题
	 */
	private String maintitle;
	/**
	 * 标题2
	 */
	private String subhead;
	/**
	 * 创建时间
	 */
	private String creattime;
	/**
	 * 备注
	 */
	private String remarkse;
	/**
	 * 模板
	 */
	private int modeltype;

	/**
	 * ID
	 */
	private int id;
	/**
	 * 顶部logo
	 */
	private String shoplogo;
	/**
	 * 背景图
	 */
	private String bg_image;
	/**
	 * 符合条件券的id
	 */
	private int couponid;

	/**
	 * slogan and shakestatus carry no doc; note that shakestatus is a String while modeltype is an
	 * int.
	 */
	private String slogan;
	private String shakestatus;

	public String getShakestatus() {
		return shakestatus;
	}

	public void setShakestatus(String shakestatus) {
		this.shakestatus = shakestatus;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public int getCouponid() {
		return couponid;
	}

	public void setCouponid(int couponid) {
		this.couponid = couponid;
	}

	public String getMaintitle() {
		return maintitle;
	}

	public void setMaintitle(String maintitle) {
		this.maintitle = maintitle;
	}

	public String getSubhead() {
		return subhead;
	}

	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}

	public String getCreattime() {
		return creattime;
	}

	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}

	public String getRemarkse() {
		return remarkse;
	}

	public void setRemarkse(String remarkse) {
		this.remarkse = remarkse;
	}

	public int getModeltype() {
		return modeltype;
	}

	public void setModeltype(int modeltype) {
		this.modeltype = modeltype;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public void setShoplogo(String shoplogo) {
		this.shoplogo = shoplogo;
	}

	public String getBg_image() {
		return bg_image;
	}

	public void setBg_image(String bg_image) {
		this.bg_image = bg_image;
	}

	/**
	 * Ends with (int couponid, String slogan, String shakestatus) and sets every field, including
	 * shakestatus.
	 */
	public WeChatShake(String maintitle, String subhead, String creattime,
			String remarkse, int modeltype, int id, String shoplogo,
			String bg_image, int couponid, String slogan, String shakestatus) {
		super();
		this.maintitle = maintitle;
		this.subhead = subhead;
		this.creattime = creattime;
		this.remarkse = remarkse;
		this.modeltype = modeltype;
		this.id = id;
		this.shoplogo = shoplogo;
		this.bg_image = bg_image;
		this.couponid = couponid;
		this.slogan = slogan;
		this.shakestatus = shakestatus;
	}

	/**
	 * Ends with (int, int couponid, String slogan) instead, so an int in the tenth position
	 * selects this overload; shakestatus stays null here.
	 */
	public WeChatShake(String maintitle, String subhead, String creattime,
			String remarkse, int modeltype, int id, String shoplogo,
			String bg_image, int index, int couponid, String slogan) {
		super();
		this.maintitle = maintitle;
		this.subhead = subhead;
		this.creattime = creattime;
		this.remarkse = remarkse;
		this.modeltype = modeltype;
		this.id = id;
		this.shoplogo = shoplogo;
		this.bg_image = bg_image;
		this.couponid = couponid;
		this.slogan = slogan;
	}

	public WeChatShake() {
		super();
	}

}

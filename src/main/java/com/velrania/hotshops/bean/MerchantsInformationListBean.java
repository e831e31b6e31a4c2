/*
 * Holds one commodity entry as plain strings: image, name, id, shop name, source, price, type, tag
 * image, unit name and link. Values are stored exactly as passed, with no checks or conversion, so
 * any parsing or formatting falls to the caller. Three constructors fill progressively fewer
 * trailing fields, and any field they skip stays null. The no-argument constructor plus setters
 * allow filling one field at a time. The class is Serializable with a pinned serialVersionUID.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class MerchantsInformationListBean implements Serializable {

	/**
	 * Pinned at 1, so the stream identifier does not shift when the class is recompiled; after
	 * adding or removing fields, instances serialized earlier still deserialize, with absent
	 * fields left null.
	 */
	private static final long serialVersionUID = 1L;

	private String commodityimg;// 商品图
	private String commodityname;// 商品名

	private String commodityid;// 商品ID

	private String shopname;// 店铺名

	private String commoditysources;// 商品来源

	/**
	 * Kept as text, so sorting or summing prices needs parsing first; as strings, "10" sorts
	 * before "9".
	 */
	private String price;// 价格

	private String commoditytype;// 商品分类

	private String commoditytagimg;// 商品标签图

	private String goods_unit;// 单位名称

	/**
	 * Only the ten-argument constructor or setLink assigns this field; beans built any other way
	 * carry a null link.
	 */
	private String link;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCommodityimg() {
		return commodityimg;
	}

	public void setCommodityimg(String commodityimg) {
		this.commodityimg = commodityimg;
	}

	public String getCommodityname() {
		return commodityname;
	}

	public void setCommodityname(String commodityname) {
		this.commodityname = commodityname;
	}

	public String getCommodityid() {
		return commodityid;
	}

	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getCommoditysources() {
		return commoditysources;
	}

	public void setCommoditysources(String commoditysources) {
		this.commoditysources = commoditysources;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCommoditytype() {
		return commoditytype;
	}

	public void setCommoditytype(String commoditytype) {
		this.commoditytype = commoditytype;
	}

	public String getCommoditytagimg() {
		return commoditytagimg;
	}

	public void setCommoditytagimg(String commoditytagimg) {
		this.commoditytagimg = commoditytagimg;
	}

	public String getGoods_unit() {
		return goods_unit;
	}

	public void setGoods_unit(String goods_unit) {
		this.goods_unit = goods_unit;
	}

	/**
	 * Full constructor and the only one that sets link. Its arguments follow the field declaration
	 * order, so a swapped pair of strings compiles silently.
	 */
	public MerchantsInformationListBean(String commodityimg,
			String commodityname, String commodityid, String shopname,
			String commoditysources, String price, String commoditytype,
			String commoditytagimg, String goods_unit, String link) {
		super();
		this.commodityimg = commodityimg;
		this.commodityname = commodityname;
		this.commodityid = commodityid;
		this.shopname = shopname;
		this.commoditysources = commoditysources;
		this.price = price;
		this.commoditytype = commoditytype;
		this.commoditytagimg = commoditytagimg;
		this.goods_unit = goods_unit;
		this.link = link;
	}

	/**
	 * Same as the full constructor minus link, which stays null.
	 */
	public MerchantsInformationListBean(String commodityimg,
			String commodityname, String commodityid, String shopname,
			String commoditysources, String price, String commoditytype,
			String commoditytagimg, String goods_unit) {
		super();
		this.commodityimg = commodityimg;
		this.commodityname = commodityname;
		this.commodityid = commodityid;
		this.shopname = shopname;
		this.commoditysources = commoditysources;
		this.price = price;
		this.commoditytype = commoditytype;
		this.commoditytagimg = commoditytagimg;
		this.goods_unit = goods_unit;
	}

	/**
	 * Omits goods_unit and link, leaving both null; for example, a bean built here returns null
	 * from getGoods_unit until setGoods_unit is called.
	 */
	public MerchantsInformationListBean(String commodityimg,
			String commodityname, String commodityid, String shopname,
			String commoditysources, String price, String commoditytype,
			String commoditytagimg) {
		super();
		this.commodityimg = commodityimg;
		this.commodityname = commodityname;
		this.commodityid = commodityid;
		this.shopname = shopname;
		this.commoditysources = commoditysources;
		this.price = price;
		this.commoditytype = commoditytype;
		this.commoditytagimg = commoditytagimg;
	}

	/**
	 * Leaves every field null; used when a bean is filled through setters.
	 */
	public MerchantsInformationListBean() {
		super();
	}

}

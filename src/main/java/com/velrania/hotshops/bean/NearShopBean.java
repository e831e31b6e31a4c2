/*
 * Shop record holding name, address, telephone, city, regions, categories, category_a, category_b,
 * category_c and avg_price. All are strings set once at construction.
 */
package com.velrania.hotshops.bean;

public class NearShopBean {

	private String name;
	private String address;
	private String telephone;
	private String city;
	private String regions;
	private String categories;
	private String category_a;
	private String category_b;
	private String category_c;
	/**
	 * Kept as text, so any numeric use needs parsing by the caller.
	 */
	private String avg_price;

	/**
	 * Takes ten String parameters in a fixed order. Swapping two arguments still compiles, so
	 * callers must follow this order exactly; for example, category_a is the seventh argument.
	 */
	public NearShopBean(String name, String address, String telephone, String city, String regions, String categories, String category_a, String category_b, String category_c, String avg_price) {
		super();
		this.name = name;
		this.address = address;
		this.telephone = telephone;
		this.city = city;
		this.regions = regions;
		this.categories = categories;
		this.category_a = category_a;
		this.category_b = category_b;
		this.category_c = category_c;
		this.avg_price = avg_price;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getCategory_a() {
		return category_a;
	}

	public String getCategory_b() {
		return category_b;
	}

	public String getCategory_c() {
		return category_c;
	}

	public String getAvg_price() {
		return avg_price;
	}
}

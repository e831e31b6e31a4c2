/*
 * Immutable entry with count, discount and id strings, set once in the constructor and only read
 * afterwards.
 */
package com.velrania.hotshops.bean;

public class UserPrerogative {

	private String count;
	private String discount;
	private String id;

	public UserPrerogative(String count, String discount, String id) {
		super();
		this.count = count;
		this.discount = discount;
		this.id = id;
	}

	public String getCount() {
		return count;
	}

	public String getDiscount() {
		return discount;
	}

	public String getId() {
		return id;
	}
}

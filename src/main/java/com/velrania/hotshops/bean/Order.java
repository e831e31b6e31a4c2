/*
 * Order record with two constructors for two uses. One fills buyer and the money fields charges,
 * goodsTotalMoney and lastpay; the other fills a time. Both share id, the int state and the list
 * of Goods items.
 */
package com.velrania.hotshops.bean;

import java.util.List;

public class Order {

	private String id;
	private int state;
	private String buyer;
	private String charges;
	private String goodsTotalMoney;
	private String lastpay;
	/**
	 * The list is kept by reference, so later changes to the caller's list show up here.
	 */
	private List<Goods> items;
	private String time;

	/**
	 * This form leaves time null.
	 */
	public Order(String id, int state, String buyer, String charges, String goodsTotalMoney, String lastpay, List<Goods> items) {
		super();
		this.id = id;
		this.state = state;
		this.buyer = buyer;
		this.charges = charges;
		this.goodsTotalMoney = goodsTotalMoney;
		this.lastpay = lastpay;
		this.items = items;
	}

	/**
	 * This form leaves buyer, charges, goodsTotalMoney and lastpay null, so their getters return
	 * null for orders built this way.
	 */
	public Order(String id, int state, List<Goods> items, String time) {
		super();
		this.id = id;
		this.state = state;
		this.items = items;
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public int getState() {
		return state;
	}

	public String getBuyer() {
		return buyer;
	}

	public String getCharges() {
		return charges;
	}

	public String getGoodsTotalMoney() {
		return goodsTotalMoney;
	}

	public String getLastpay() {
		return lastpay;
	}

	public List<Goods> getItems() {
		return items;
	}

	public String getTime() {
		return time;
	}
}

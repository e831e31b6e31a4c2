/*
 * Immutable row of sales data: customer name, orederId, time, amount and state. Each is kept as
 * the text it was built from, with no parsing or checks.
 */
package com.velrania.hotshops.bean;

public class SalesDetail {

	private String customerName;
	private String orederId;
	private String time;
	/**
	 * The amount stays a string, so any formatting or arithmetic is up to the caller.
	 */
	private String money;
	private String state;

	public SalesDetail(String customerName, String orederId, String time, String money, String state) {
		super();
		this.customerName = customerName;
		this.orederId = orederId;
		this.time = time;
		this.money = money;
		this.state = state;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getOrederId() {
		return orederId;
	}

	public String getTime() {
		return time;
	}

	public String getMoney() {
		return money;
	}

	public String getState() {
		return state;
	}
}

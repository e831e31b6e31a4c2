/*
 * Fund record pairing an amount with its time, both kept as strings exactly as given and fixed
 * after construction.
 */
package com.velrania.hotshops.bean;

public class EmployeeFundRecord {

	private String money;
	private String time;

	public EmployeeFundRecord(String money, String time) {
		super();
		this.money = money;
		this.time = time;
	}

	public String getMoney() {
		return money;
	}

	public String getTime() {
		return time;
	}
}

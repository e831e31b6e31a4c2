/*
 * Withdrawal record holding an amount and time as strings and an int status. All three are fixed
 * in the constructor and read through getters.
 */
package com.velrania.hotshops.bean;

public class EmployeeWithdrawRecord {

	private String money;
	private String time;
	private int status;

	public EmployeeWithdrawRecord(String money, String time, int status) {
		super();
		this.money = money;
		this.time = time;
		this.status = status;
	}

	public String getMoney() {
		return money;
	}

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}
}

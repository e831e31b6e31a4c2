/*
 * Serializable holder for one account entry. It stores a title, a time, a state and a money amount
 * as strings, and a bill status, a direction and a pay interface id as ints. Three constructors
 * fill none, five or all seven fields; int fields that are left out stay 0. No serialVersionUID is
 * declared, so Java computes a default one from the class shape.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class AccountDetailBean implements Serializable {
	private String business_title;
	private String time;
	private String business_state;
	/**
	 * The amount is kept as text; nothing here parses it or checks it as a number.
	 */
	private String businessmoney;
	private int billstatus;
	private int direction;
	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Declared among the accessors but set only by the seven-argument constructor or its setter;
	 * otherwise it is 0.
	 */
	private int payinterfaceid;

	public int getPayinterfaceid() {
		return payinterfaceid;
	}

	public void setPayinterfaceid(int payinterfaceid) {
		this.payinterfaceid = payinterfaceid;
	}

	public String getBusiness_title() {
		return business_title;
	}

	public void setBusiness_title(String business_title) {
		this.business_title = business_title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getBusiness_state() {
		return business_state;
	}

	public void setBusiness_state(String business_state) {
		this.business_state = business_state;
	}

	public String getBusinessmoney() {
		return businessmoney;
	}

	public void setBusinessmoney(String businessmoney) {
		this.businessmoney = businessmoney;
	}

	public int getBillstatus() {
		return billstatus;
	}

	public void setBillstatus(int billstatus) {
		this.billstatus = billstatus;
	}

	public AccountDetailBean() {

	}

	/**
	 * Leaves direction and payinterfaceid at 0.
	 */
	public AccountDetailBean(String business_title, String time,
			String business_state, String businessmoney, int billstatus) {
		this.business_title = business_title;
		this.time = time;
		this.business_state = business_state;
		this.businessmoney = businessmoney;
		this.billstatus = billstatus;
	}
	
	/**
	 * Sets every field. Field order matters because several arguments share a type: four strings
	 * first, then three ints.
	 */
	public AccountDetailBean(String business_title, String time,
			String business_state, String businessmoney, int billstatus,int direction,int payinterfaceid) {
		this.business_title = business_title;
		this.time = time;
		this.business_state = business_state;
		this.businessmoney = businessmoney;
		this.billstatus = billstatus;
		this.direction = direction;
		this.payinterfaceid = payinterfaceid;
	}
}

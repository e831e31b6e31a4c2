/*
 * Serializable snapshot of a promoter account holding total, balance, bound bank, user name, card
 * number and a bank list. Everything is set once in the constructor.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class EmployeePromoterInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Amounts stay as the strings given; no arithmetic or formatting happens here.
	 */
	private String total;
	private String balance;
	private String bindBank;
	private String username;
	/**
	 * The array is stored and returned as the same reference, so changing its elements through the
	 * getter also changes this object's list.
	 */
	private String[] banks;
	private String cardNum;

	public EmployeePromoterInfo(String total, String balance, String bindBank, String username, String[] banks, String cardNum) {
		super();
		this.total = total;
		this.balance = balance;
		this.bindBank = bindBank;
		this.username = username;
		this.banks = banks;
		this.cardNum = cardNum;
	}

	public String getTotal() {
		return total;
	}

	public String getBalance() {
		return balance;
	}

	public String getBindBank() {
		return bindBank;
	}

	public String getUsername() {
		return username;
	}

	public String[] getBanks() {
		return banks;
	}

	public String getCardNum() {
		return cardNum;
	}
}

/*
 * Immutable entry with an int id, a money string and an int messageNumber, all set once by the
 * constructor.
 */
package com.velrania.hotshops.bean;

public class SmsToBuyBean {

	private int id;
	private String money;
	private int messageNumber;

	public SmsToBuyBean(int id, String money, int messageNumber) {
		super();
		this.id = id;
		this.money = money;
		this.messageNumber = messageNumber;
	}

	public int getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public int getMessageNumber() {
		return messageNumber;
	}
}

/*
 * Serializable record of one client: a name, an int id, and the transaction count and spending
 * total, both kept as strings. The no-argument constructor leaves id at 0 and the strings null.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class ClientManageBean implements Serializable {
	private String cliectName; // 客户昵称
	private int id;
	private String transactionsum; // 交易总数字
	private String summoney; // 消费金额总额

	public String getCliectName() {
		return cliectName;
	}

	public void setCliectName(String cliectName) {
		this.cliectName = cliectName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTransactionsum() {
		return transactionsum;
	}

	public void setTransactionsum(String transactionsum) {
		this.transactionsum = transactionsum;
	}

	public String getSummoney() {
		return summoney;
	}

	public void setSummoney(String summoney) {
		this.summoney = summoney;
	}

	/**
	 * Arguments follow the field order: name, id, count, total.
	 */
	public ClientManageBean(String cliectName, int id, String transactionsum,
			String summoney) {
		super();
		this.cliectName = cliectName;
		this.id = id;
		this.transactionsum = transactionsum;
		this.summoney = summoney;
	}

	public ClientManageBean() {
	}
}

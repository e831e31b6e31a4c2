/*
 * Describes one bank card record: logo, bank name, tail digits, crad_type, an int state, bankid,
 * name, bankcrad, city, branch bank name and province. Three constructors take 11, 8 and 5 values,
 * each a prefix of the same order. Fields past the prefix stay null, and state stays 0 only with
 * the no-argument constructor. No serialVersionUID is declared, so the serialized identity comes
 * from the computed default and changes with the field set.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class MyBankCradBean implements Serializable {

	private String balance_logo;// 色图标
	private String bankname;// 银行名称
	/**
	 * Stored as text with no length or digit check, so leading zeros such as "0123" survive where
	 * an int would drop them.
	 */
	private String tailnumber;// 后四位
	private String crad_type;// 借贷类型
	/**
	 * An int that reads 0 when unset, so a bean from the no-argument constructor cannot be told
	 * apart from one explicitly given state 0.
	 */
	private int state;// 状态

	/**
	 * Set only by the 8- and 11-argument constructors or its setter; the 5-argument form leaves it
	 * null.
	 */
	private String bankid;

	private String name;

	private String bankcrad;

	/**
	 * city, branch_bank_name and province are set only by the 11-argument constructor or their
	 * setters.
	 */
	private String city;
	private String branch_bank_name;
	private String province;

	public String getBankcrad() {
		return bankcrad;
	}

	public void setBankcrad(String bankcrad) {
		this.bankcrad = bankcrad;
	}

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBalance_logo() {
		return balance_logo;
	}

	public void setBalance_logo(String balance_logo) {
		this.balance_logo = balance_logo;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getTailnumber() {
		return tailnumber;
	}

	public void setTailnumber(String tailnumber) {
		this.tailnumber = tailnumber;
	}

	public String getCrad_type() {
		return crad_type;
	}

	public void setCrad_type(String crad_type) {
		this.crad_type = crad_type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBranch_bank_name() {
		return branch_bank_name;
	}

	public void setBranch_bank_name(String branch_bank_name) {
		this.branch_bank_name = branch_bank_name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Full constructor; arguments run in field declaration order.
	 */
	public MyBankCradBean(String balance_logo, String bankname,
			String tailnumber, String crad_type, int state, String bankid,
			String name, String bankcrad, String city,
			String branch_bank_name, String province) {
		super();
		this.balance_logo = balance_logo;
		this.bankname = bankname;
		this.tailnumber = tailnumber;
		this.crad_type = crad_type;
		this.state = state;
		this.bankid = bankid;
		this.name = name;
		this.bankcrad = bankcrad;
		this.city = city;
		this.branch_bank_name = branch_bank_name;
		this.province = province;
	}

	/**
	 * Sets the first eight values; city, branch_bank_name and province stay null.
	 */
	public MyBankCradBean(String balance_logo, String bankname,
			String tailnumber, String crad_type, int state, String bankid,
			String name, String bankcrad) {
		super();
		this.balance_logo = balance_logo;
		this.bankname = bankname;
		this.tailnumber = tailnumber;
		this.crad_type = crad_type;
		this.state = state;
		this.bankid = bankid;
		this.name = name;
		this.bankcrad = bankcrad;
	}

	/**
	 * Sets only the display values and state; bankid, name, bankcrad and the location fields stay
	 * null.
	 */
	public MyBankCradBean(String balance_logo, String bankname,
			String tailnumber, String crad_type, int state) {
		super();
		this.balance_logo = balance_logo;
		this.bankname = bankname;
		this.tailnumber = tailnumber;
		this.crad_type = crad_type;
		this.state = state;
	}

	public MyBankCradBean() {
		super();
	}

}

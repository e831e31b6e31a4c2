/*
 * Holds the outcome of validating a coupon: status, title, type text, explanation, expiry wording,
 * phone, wxid, basic info, visit count, grant time and last visit date. Only couponStatus is
 * numeric; counts and dates are text. A caller either passes all eleven values at once or fills an
 * empty instance through setters.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class ValidateResult implements Serializable {

	/**
	 * An explicit identifier keeps serialized instances readable across recompilation as long as
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 193553071987535342L;

	/**
	 * A bean from the no-argument constructor starts at 0, which under the listed codes reads as
	 * not yet verified, so set this field explicitly.
	 */
	private int couponStatus; // 状态 0到店核销，1已核销
	private String title; // 抵用券标题
	private String specialInfo; // 卡券类型 ：如“限时抵用券”
	private String explain; // 卡券说明
	private String expiryDate; // 过期文案
	private String phone; // 验证手机号
	private String wxid;// 微信昵称
	private String basicMess; // 验证基本卡券信息
	/**
	 * Text, not a number, so any arithmetic on visit counts needs parsing first.
	 */
	private String comeCount; // 用户总共到店次数
	/**
	 * Its accessors are getGetData and setGetData, so bean-property tools see the property as
	 * getData.
	 */
	private String getData; // 礼包发放时间
	private String lastComeDate; // 最后到店日期

	public ValidateResult() {
		super();
	}

	/**
	 * Arguments follow the field declaration order; ten are strings, so a swapped pair compiles
	 * without complaint.
	 */
	public ValidateResult(int couponStatus, String title, String specialInfo,
			String explain, String expiryDate, String phone, String wxid,
			String basicMess, String comeCount, String getData,
			String lastComeDate) {
		super();
		this.couponStatus = couponStatus;
		this.title = title;
		this.specialInfo = specialInfo;
		this.explain = explain;
		this.expiryDate = expiryDate;
		this.phone = phone;
		this.wxid = wxid;
		this.basicMess = basicMess;
		this.comeCount = comeCount;
		this.getData = getData;
		this.lastComeDate = lastComeDate;
	}

	public int getCouponStatus() {
		return couponStatus;
	}

	public void setCouponStatus(int couponStatus) {
		this.couponStatus = couponStatus;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpecialInfo() {
		return specialInfo;
	}

	public void setSpecialInfo(String specialInfo) {
		this.specialInfo = specialInfo;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWxid() {
		return wxid;
	}

	public void setWxid(String wxid) {
		this.wxid = wxid;
	}

	public String getBasicMess() {
		return basicMess;
	}

	public void setBasicMess(String basicMess) {
		this.basicMess = basicMess;
	}

	public String getComeCount() {
		return comeCount;
	}

	public void setComeCount(String comeCount) {
		this.comeCount = comeCount;
	}

	public String getGetData() {
		return getData;
	}

	public void setGetData(String getData) {
		this.getData = getData;
	}

	public String getLastComeDate() {
		return lastComeDate;
	}

	public void setLastComeDate(String lastComeDate) {
		this.lastComeDate = lastComeDate;
	}

}

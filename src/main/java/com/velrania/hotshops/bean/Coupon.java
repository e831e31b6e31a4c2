/*
 * Mutable coupon record created empty and filled field by field through setters, with every value
 * held as a string. Any field never set stays null.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

/**
 * Serializable so a Coupon can travel as an Intent extra, as VipCouponItemClickListener sends one
 * under "coupon".
 */
public class Coupon implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String condition;
	/**
	 * Kept as text exactly as set; nothing here parses or checks the date.
	 */
	private String expiryDate;
	private String explain;
	/**
	 * Held as a string, so any check on it must compare text, not numbers.
	 */
	private String status;
	private String validateNum;

	public Coupon() {
		super();
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCondition() {
		return condition;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public String getExplain() {
		return explain;
	}

	public String getStatus() {
		return status;
	}

	public String getValidateNum() {
		return validateNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setValidateNum(String validateNum) {
		this.validateNum = validateNum;
	}
}

/*
 * Serializable record of eight string attributes, filled all at once by its only constructor.
 * There is no no-argument constructor, so every instance must be built with all eight values; the
 * setters can change them afterward.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class Fans implements Serializable{

	private String mark;
	/**
	 * Counts such as this are held as text, like every other field, so no numeric range is
	 * enforced.
	 */
	private String arrivenum;
	private String from;
	private String sex;
	private String online;
	private String lastArrive;
	/**
	 * Because the field name starts with "get", its accessor is getGetCoupon.
	 */
	private String getCoupon;
	private String validateCoupon;
	
	/**
	 * Argument order matches the field order, and all eight are strings, so swapped arguments
	 * still compile.
	 */
	public Fans(String mark, String arrivenum, String from, String sex,
			String online, String lastArrive, String getCoupon,
			String validateCoupon) {
		super();
		this.mark = mark;
		this.arrivenum = arrivenum;
		this.from = from;
		this.sex = sex;
		this.online = online;
		this.lastArrive = lastArrive;
		this.getCoupon = getCoupon;
		this.validateCoupon = validateCoupon;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getArrivenum() {
		return arrivenum;
	}
	public void setArrivenum(String arrivenum) {
		this.arrivenum = arrivenum;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	public String getLastArrive() {
		return lastArrive;
	}
	public void setLastArrive(String lastArrive) {
		this.lastArrive = lastArrive;
	}
	public String getGetCoupon() {
		return getCoupon;
	}
	public void setGetCoupon(String getCoupon) {
		this.getCoupon = getCoupon;
	}
	public String getValidateCoupon() {
		return validateCoupon;
	}
	public void setValidateCoupon(String validateCoupon) {
		this.validateCoupon = validateCoupon;
	}
}

/*
 * Immutable member record of phone, nickname, time, id and arrive_num, all strings taken as given.
 * No field is checked, so a phone here need not pass StringUtil.isPhoneNumber.
 */
package com.velrania.hotshops.bean;

public class VipInfo {

	private String phone;
	private String nickName;
	private String time;
	private String id;
	private String arrive_num;

	public VipInfo(String phone, String nickName, String time, String id, String arrive_num) {
		super();
		this.phone = phone;
		this.nickName = nickName;
		this.time = time;
		this.id = id;
		this.arrive_num = arrive_num;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTime() {
		return time;
	}

	public String getId() {
		return id;
	}

	public String getArrive_num() {
		return arrive_num;
	}
}

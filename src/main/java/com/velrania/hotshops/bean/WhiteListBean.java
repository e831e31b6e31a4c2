/*
 * Holds one whitelist entry: phone, nickname, fans_id, phonemac and an int add flag. The
 * five-argument constructor sets the flag, while the four-argument and no-argument forms leave it
 * 0. The class declares no serialVersionUID, so the runtime computes one from the class shape.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class WhiteListBean implements Serializable {

	private String phone;// 电话号
	private String nickname;// 昵称
	private String fans_id;// ID
	private String phonemac;// 手机MAC
	/**
	 * A bean from the four-argument or no-argument constructor has add 0, the value the field
	 * comment gives for not yet added.
	 */
	private int add;// 是否添加0添加 1已经添加

	public int getAdd() {
		return add;
	}

	public void setAdd(int add) {
		this.add = add;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getFans_id() {
		return fans_id;
	}

	public void setFans_id(String fans_id) {
		this.fans_id = fans_id;
	}

	public String getPhonemac() {
		return phonemac;
	}

	public void setPhonemac(String phonemac) {
		this.phonemac = phonemac;
	}

	/**
	 * The only constructor that sets add; its first four arguments are strings in field order.
	 */
	public WhiteListBean(String phone, String nickname, String fans_id,
			String phonemac, int add) {
		super();
		this.phone = phone;
		this.nickname = nickname;
		this.fans_id = fans_id;
		this.phonemac = phonemac;
		this.add = add;
	}

	public WhiteListBean(String phone, String nickname, String fans_id,
			String phonemac) {
		super();
		this.phone = phone;
		this.nickname = nickname;
		this.fans_id = fans_id;
		this.phonemac = phonemac;
	}

	public WhiteListBean() {
		super();
	}

}

/*
 * Immutable pair of a date string and content, both set once by the constructor.
 */
package com.velrania.hotshops.bean;

public class VipMessage {

	private String date;
	private String content;

	public VipMessage(String date, String content) {
		this.date = date;
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}

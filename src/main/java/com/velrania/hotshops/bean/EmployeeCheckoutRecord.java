/*
 * Checkout record holding an id, content and time, all fixed in the constructor. Getters are
 * provided for content and time.
 */
package com.velrania.hotshops.bean;

public class EmployeeCheckoutRecord {

	private String id;
	private String content;
	private String time;

	public EmployeeCheckoutRecord(String id, String content, String time) {
		super();
		this.id = id;
		this.content = content;
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}

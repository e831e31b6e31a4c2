/*
 * Employee message with id, content, time and an int status, all fixed at construction and exposed
 * through getters.
 */
package com.velrania.hotshops.bean;

public class EmployeeMessage {

	private String id;
	private String content;
	private String time;
	/**
	 * Whatever int the caller passes is stored; nothing here limits the range.
	 */
	private int status;

	public EmployeeMessage(String id, String content, String time, int status) {
		super();
		this.id = id;
		this.content = content;
		this.time = time;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public int getStatus() {
		return status;
	}
}

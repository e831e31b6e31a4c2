/*
 * Immutable system message with id, title, status, content and time. All are kept as the strings
 * passed to the constructor; nothing here parses status or time.
 */
package com.velrania.hotshops.bean;

public class SystemMessage {

	private String id;
	private String title;
	private String status;
	private String content;
	private String time;

	public SystemMessage(String id, String title, String status, String content, String time) {
		super();
		this.id = id;
		this.title = title;
		this.status = status;
		this.content = content;
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}

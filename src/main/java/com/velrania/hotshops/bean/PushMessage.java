/*
 * Holds one push message: its id, msgId, type, time text, content and status. All are fixed by the
 * constructor, since the class has no setters.
 */
package com.velrania.hotshops.bean;

public class PushMessage {

	private int id;
	private int msgId;
	private int type;
	private String time;
	private String msgContent;
	private int status;

	public PushMessage(int id, int msgId, int type, String time, String msgContent, int status) {
		super();
		this.id = id;
		this.msgId = msgId;
		this.type = type;
		this.time = time;
		this.msgContent = msgContent;
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public int getMsgId() {
		return msgId;
	}

	public int getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public int getStatus() {
		return status;
	}
}

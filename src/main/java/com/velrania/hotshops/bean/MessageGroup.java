/*
 * Summarizes one message group: unread count, group type id, latest content, send time and title.
 * Unlike several beans beside it, it declares no serialVersionUID, so the runtime derives one from
 * the class shape and any structural change alters it.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class MessageGroup implements Serializable {
	/**
	 * As an int it reads 0 on a bean from the no-argument constructor, so "no unread messages" and
	 * "never set" look the same.
	 */
	private int msgCount; // 未读消息数
	private int type; // 消息分组id
	private String msgcontent;// 消息内容
	private String ctime;// 发送时间
	private String title;// 消息标题

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public MessageGroup() {
		super();
	}

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * Four-argument form leaves title null; use the five-argument form when a title must show.
	 */
	public MessageGroup(int msgCount, int type,
			String msgcontent, String ctime) {
		super();
		this.msgCount = msgCount;
		this.type = type;
		this.msgcontent = msgcontent;
		this.ctime = ctime;
	}

	public MessageGroup(int msgCount, int type, String msgcontent,
			String ctime, String title) {
		super();
		this.msgCount = msgCount;
		this.type = type;
		this.msgcontent = msgcontent;
		this.ctime = ctime;
		this.title = title;
	}

}

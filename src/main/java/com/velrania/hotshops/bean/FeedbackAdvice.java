/*
 * Serializable pair made of a message and its reply. Each side has a type, a name, a time in
 * milliseconds and content; only the message side carries a head image URL. The full constructor
 * sets both sides. The no-argument constructor leaves the times and strings null and the types 0.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class FeedbackAdvice implements Serializable{
	/**
	 * Fixed version id, so serialized instances stay readable by this class as long as it is not
	 * changed.
	 */
	private static final long serialVersionUID = 1L;
	private int msgType;     //消息类型
	private String name;
	/**
	 * Boxed Long, so it may be null. Unboxing it into a long would throw NullPointerException.
	 */
	private Long time;     //发送消息的时间，毫秒值
	private String message;     //消息内容
	private String headImg;//图片url
	
	/**
	 * The reply fields mirror the message fields but have no image URL.
	 */
	private int replymsgType;
	private String replyname;
	private Long replytime;
	private String replymessage;//消息内容
	
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getTime() {
		return time;
	}
	public void setTime(Long time) {
		this.time = time;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public int getReplymsgType() {
		return replymsgType;
	}
	public void setReplymsgType(int replymsgType) {
		this.replymsgType = replymsgType;
	}
	public String getReplyname() {
		return replyname;
	}
	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}
	public Long getReplytime() {
		return replytime;
	}
	public void setReplytime(Long replytime) {
		this.replytime = replytime;
	}
	public String getReplymessage() {
		return replymessage;
	}
	public void setReplymessage(String replymessage) {
		this.replymessage = replymessage;
	}
	/**
	 * The first five arguments fill the message side and the last four fill the reply side.
	 */
	public FeedbackAdvice(int msgType, String name, Long time,
			String message, String headImg,int replymsgType,
			String replyname, Long replytime,
			String replymessage) {
		super();
		this.msgType = msgType;
		this.name = name;
		this.time = time;
		this.message = message;
		this.headImg = headImg;
		
		this.replymsgType = replymsgType;
		this.replyname = replyname;
		this.replytime = replytime;
		this.replymessage = replymessage;
	}
	public FeedbackAdvice() {
		super();
	}
	
	
}

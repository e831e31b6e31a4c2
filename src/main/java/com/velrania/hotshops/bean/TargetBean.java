/*
 * Holds one greeting target: name, int target type, send count, int status, send time and
 * prohibited day. Three constructors set different subsets, and whatever they skip defaults to
 * null or 0. The two longest constructors both begin with a name and two ints but give those ints
 * different meanings, so the argument order matters.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class TargetBean implements Serializable {
	private String name;// 目标名称
	/**
	 * Defaults to 0 when left unset, as it is by the no-argument constructor.
	 */
	private int target_type;// 目标类型
	/**
	 * Set only by the six-argument constructor or its setter; the five- and two-argument forms
	 * leave it 0.
	 */
	private int sendnumber;// 发送问候总数
	private int target_status;// 任务状态
	private String sendtime;// 发送时间
	private String prohibitday;// 禁止发送的日期

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTarget_type() {
		return target_type;
	}

	public void setTarget_type(int target_type) {
		this.target_type = target_type;
	}

	public int getTarget_status() {
		return target_status;
	}

	public void setTarget_status(int target_status) {
		this.target_status = target_status;
	}

	public int getSendnumber() {
		return sendnumber;
	}

	public void setSendnumber(int sendnumber) {
		this.sendnumber = sendnumber;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getProhibitday() {
		return prohibitday;
	}

	public void setProhibitday(String prohibitday) {
		this.prohibitday = prohibitday;
	}

	public TargetBean(String name, int target_type, int sendnumber,
			int target_status, String sendtime, String prohibitday) {
		super();
		this.name = name;
		this.target_type = target_type;
		this.sendnumber = sendnumber;
		this.target_status = target_status;
		this.sendtime = sendtime;
		this.prohibitday = prohibitday;
	}

	/**
	 * Sets only the name and type; the counts and status stay 0, and both time strings stay null.
	 */
	public TargetBean(String name, int target_type) {
		super();
		this.name = name;
		this.target_type = target_type;
	}

	public TargetBean() {
		super();
	}

	/**
	 * The third argument here is target_status, whereas in the six-argument form it is sendnumber.
	 * For example, TargetBean("a", 1, 2, ...) with five arguments sets status 2, while with six it
	 * sets sendnumber 2.
	 */
	public TargetBean(String name, int target_type, int target_status,
			String sendtime, String prohibitday) {
		super();
		this.name = name;
		this.target_type = target_type;
		this.target_status = target_status;
		this.sendtime = sendtime;
		this.prohibitday = prohibitday;
	}

}

/*
 * Pairs a record's content with its recording time, both kept as text. Only a two-argument
 * constructor exists, so no instance can be created empty and filled through setters.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class SendRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	private String recordcontent;
	private String recordingtime;

	public String getRecordcontent() {
		return recordcontent;
	}

	public void setRecordcontent(String recordcontent) {
		this.recordcontent = recordcontent;
	}

	public String getRecordingtime() {
		return recordingtime;
	}

	public void setRecordingtime(String recordingtime) {
		this.recordingtime = recordingtime;
	}

	/**
	 * Static accessor that returns the pinned serialVersionUID, 1, without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public SendRecord(String recordcontent, String recordingtime) {
		super();
		this.recordcontent = recordcontent;
		this.recordingtime = recordingtime;
	}

}

/*
 * Describes one Wi-Fi network entry: SSID, BSSID, capabilities text and an int level. The fields
 * are public as well as having accessors, so other code may read or write them either way, and the
 * setters add no checks. The no-argument constructor leaves the strings null and the level 0.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class WifiList implements Serializable{
	private static final long serialVersionUID = 1L;
	public String SSID;
	public String BSSID;
	public String capabilities;
	public int level;

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	public String getBSSID() {
		return BSSID;
	}

	public void setBSSID(String BSSID) {
		this.BSSID = BSSID;
	}

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The parameters sSID and bSSID differ from the fields only in case, so the bare assignments
	 * reach the fields without this.
	 */
	public WifiList(String sSID, String bSSID, String capabilities, int level) {
		super();
		SSID = sSID;
		BSSID = bSSID;
		this.capabilities = capabilities;
		this.level = level;
	}

	public WifiList() {
		super();
	}

}

/*
 * Value object grouping a shop name, id, SSID, MAC and password for a bound Wi-Fi network.
 * Everything is passed together through the constructor.
 */
package com.velrania.hotshops.bean;

public class BindingWifi {

	private String shopname;
	private String id;
	private String ssid;
	private String mac;
	private String pwd;

	public BindingWifi(String shopname, String id, String ssid, String mac, String pwd) {
		super();
		this.shopname = shopname;
		this.id = id;
		this.ssid = ssid;
		this.mac = mac;
		this.pwd = pwd;
	}

	public String getShopname() {
		return shopname;
	}
}

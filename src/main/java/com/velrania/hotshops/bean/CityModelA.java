/*
 * Province entry holding a name and an id, fixed at construction and read through getters.
 */
package com.velrania.hotshops.bean;

public class CityModelA {

	private String provinceName;
	private String id;

	public CityModelA(String provinceName, String id) {
		super();
		this.provinceName = provinceName;
		this.id = id;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getId() {
		return id;
	}
}

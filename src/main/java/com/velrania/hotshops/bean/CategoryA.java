/*
 * Id and name pair for a category, fixed at construction and read through getters.
 */
package com.velrania.hotshops.bean;

public class CategoryA {

	private String id;
	private String name;

	public CategoryA(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

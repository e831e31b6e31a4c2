/*
 * Serializable record of a product class holding name, id and productNum strings, with getters and
 * setters. Its equality and hash follow the id alone, so it can key hash sets and be found in
 * lists by id.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class ProductClass implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private String id;
	private String productNum;

	public ProductClass() {
		super();
	}

	public ProductClass(String name, String id, String productNum) {
		super();
		this.name = name;
		this.id = id;
		this.productNum = productNum;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getProductNum() {
		return productNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}

	/**
	 * Two objects are equal only when their ids match. Name and productNum are ignored, and a null
	 * id makes equals false even against the same object.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof ProductClass && id != null && id.equals(((ProductClass) o).id);
	}

	/**
	 * Agrees with equals: equal ids give equal hashes, and a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}

/*
 * Mutable product record created empty and filled through setters. Besides the basic fields it
 * carries a list of ProductClass entries plus one separate classId and className. It is
 * Serializable with serialVersionUID 1.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String cover;
	private String price;
	/**
	 * status and isRecommend stay 0 until set, while unset string fields and the list stay null.
	 */
	private int status;
	private int isRecommend;
	/**
	 * ArrayList is itself Serializable, so this list is written along with the product as long as
	 * its ProductClass entries can be serialized too.
	 */
	private ArrayList<ProductClass> classBelongs;
	/**
	 * classId and className are set independently of classBelongs; changing one leaves the others
	 * as they were.
	 */
	private String classId;
	private String className;

	public Product() {
		super();
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public String getPrice() {
		return price;
	}

	public int getStatus() {
		return status;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public ArrayList<ProductClass> getClassBelongs() {
		return classBelongs;
	}

	public String getClassId() {
		return classId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setClassBelongs(ArrayList<ProductClass> classBelongs) {
		this.classBelongs = classBelongs;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}

/*
 * Category record holding its own id and name plus aid and aname, kept exactly as given. It is
 * Serializable with a fixed serialVersionUID of 1, so these four strings make up its serialized
 * form.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class CategoryB implements Serializable {

	/**
	 * Changing this value breaks reading of objects serialized under the old value.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String aid;
	private String aname;

	public CategoryB(String id, String name, String aid, String aname) {
		super();
		this.id = id;
		this.name = name;
		this.aid = aid;
		this.aname = aname;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAid() {
		return aid;
	}

	public String getAname() {
		return aname;
	}
}

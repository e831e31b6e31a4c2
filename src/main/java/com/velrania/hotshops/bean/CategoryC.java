/*
 * Category record carrying its own id and name plus two further pairs, aid/aname and bid/bname.
 * The aid/aname pair matches what CategoryB holds.
 */
package com.velrania.hotshops.bean;

import java.io.Serializable;

public class CategoryC implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String aid;
	private String aname;
	private String bid;
	private String bname;

	/**
	 * All six strings are stored as passed, with nothing checking that the pairs belong together.
	 */
	public CategoryC(String id, String name, String aid, String aname, String bid, String bname) {
		super();
		this.id = id;
		this.name = name;
		this.aid = aid;
		this.aname = aname;
		this.bid = bid;
		this.bname = bname;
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

	public String getBid() {
		return bid;
	}

	public String getBname() {
		return bname;
	}
}

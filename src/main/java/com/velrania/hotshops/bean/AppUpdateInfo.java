/*
 * Holds an app update's version name, update URL and explanation. The values are set once through
 * the constructor and, with no setters, only read afterwards.
 */
package com.velrania.hotshops.bean;

public class AppUpdateInfo {

	private String versionName;
	private String updateUrl;
	private String explain;

	public AppUpdateInfo(String versionName, String updateUrl, String explain) {
		super();
		this.versionName = versionName;
		this.updateUrl = updateUrl;
		this.explain = explain;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getExplain() {
		return explain;
	}
}

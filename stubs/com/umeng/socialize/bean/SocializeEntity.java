// Stand-in for the Umeng share SDK: the share service's content, as handed to the listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String descriptor;
	public String shareContent;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}

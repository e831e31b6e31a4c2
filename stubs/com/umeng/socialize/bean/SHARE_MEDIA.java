// Stand-in for the Umeng share SDK (its old com.umeng.socialize API is not served): the platform a share went to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/** The platform's own share chooser: the app the user picks there is not reported back. */
	GENERIC
}

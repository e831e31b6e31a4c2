// Stand-in for the Qiniu Android SDK 6.x (not served): the callback of an upload, called on the main thread.
package com.qiniu.auth;

import org.json.JSONObject;

public abstract class JSONObjectRet {
	/** The storage's answer, with the stored file's "key" and "hash". */
	public abstract void onSuccess(JSONObject response);

	public abstract void onFailure(Exception ex);

	/** Bytes sent so far of total. */
	public void onProcess(long current, long total) {
	}
}

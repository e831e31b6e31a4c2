// Stand-in for the Qiniu Android SDK 7.x: how an upload ended.
package com.qiniu.android.http;

public final class ResponseInfo {
	/** The storage's HTTP status; -1 when it was not reached, -2 when the upload was cancelled. */
	public final int statusCode;
	public final String error;

	public ResponseInfo(int statusCode, String error) {
		this.statusCode = statusCode;
		this.error = error;
	}
}

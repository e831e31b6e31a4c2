// Stand-in for the Qiniu Android SDK 7.x: told on the main thread how an upload ended (response null on failure).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
	void complete(String key, ResponseInfo info, JSONObject response);
}

// Stand-in for the Qiniu Android SDK 7.x: told on the main thread how much of an upload was sent (0 to 1).
package com.qiniu.android.storage;

public interface UpProgressHandler {
	void progress(String key, double percent);
}

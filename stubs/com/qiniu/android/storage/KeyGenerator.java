// Stand-in for the Qiniu Android SDK 7.x: names the record kept for an upload of a file under a key.
package com.qiniu.android.storage;

import java.io.File;

public interface KeyGenerator {
	String gen(String key, File file);
}

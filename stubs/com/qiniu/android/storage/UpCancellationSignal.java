// Stand-in for the Qiniu Android SDK 7.x: asked while an upload runs; true stops it.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
	boolean isCancelled();
}

// Stand-in for the Qiniu Android SDK 7.x: an upload's progress and cancellation handlers (the extra
// params, mime type and CRC check are not used by the stand-in's one-request upload).
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
	final UpProgressHandler progressHandler;
	final UpCancellationSignal cancellationSignal;

	public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler,
			UpCancellationSignal cancellationSignal) {
		// A null handler stays null here, while the Qiniu SDK puts a no-op handler in its place.
		this.progressHandler = progressHandler;
		this.cancellationSignal = cancellationSignal;
	}
}

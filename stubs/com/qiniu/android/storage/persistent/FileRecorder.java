// Stand-in for the Qiniu Android SDK 7.x: the directory that keeps the records of unfinished uploads.
package com.qiniu.android.storage.persistent;

import java.io.File;
import java.io.IOException;

public final class FileRecorder {
	public final File directory;

	public FileRecorder(String directory) throws IOException {
		this.directory = new File(directory);
		if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
			throw new IOException("cannot make " + directory);
		}
	}
}

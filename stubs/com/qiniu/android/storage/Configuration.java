// Stand-in for the Qiniu Android SDK 7.x: the upload manager's settings.
package com.qiniu.android.storage;

import com.qiniu.android.storage.persistent.FileRecorder;

public final class Configuration {
	final FileRecorder recorder;
	final KeyGenerator keyGenerator;

	private Configuration(Builder builder) {
		recorder = builder.recorder;
		keyGenerator = builder.keyGenerator;
	}

	public static class Builder {
		private FileRecorder recorder;
		private KeyGenerator keyGenerator;

		public Builder recorder(FileRecorder recorder, KeyGenerator keyGenerator) {
			this.recorder = recorder;
			this.keyGenerator = keyGenerator;
			return this;
		}

		public Configuration build() {
			return new Configuration(this);
		}
	}
}

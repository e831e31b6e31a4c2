// Stand-in for the Qiniu Android SDK 6.x: the data of an upload.
package com.qiniu.utils;

public class InputStreamAt {
	final byte[] data;

	public InputStreamAt(byte[] data) {
		this.data = data;
	}

	public byte[] readAll() {
		return data;
	}
}

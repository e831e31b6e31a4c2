// Stand-in for the Qiniu Android SDK 6.x (cloud storage, not served): it posts the bytes with the upload
// token and key to the stand-in server's /qiniu/upload under the hotshops.server setting (unset: the
// upload fails), and calls back on the main thread with the stored file's key and hash.
package com.qiniu.io;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.InputStreamAt;
import com.velrania.hotshops.stubserver.StorageClient;

import org.json.JSONObject;

import java.io.File;

public class IO {
	/** key null: the storage names the file by its hash. */
	public static void put(String uptoken, String key, InputStreamAt data, PutExtra extra, JSONObjectRet ret) {
		// extra is ignored here, while the Qiniu SDK sends its settings along with the upload.
		upload(uptoken, key, data.readAll(), null, ret);
	}

	public static void putFile(String uptoken, String key, File file, PutExtra extra, JSONObjectRet ret) {
		upload(uptoken, key, null, file, ret);
	}

	private static void upload(final String uptoken, final String key, final byte[] data, final File file, final JSONObjectRet ret) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final JSONObject response = StorageClient.upload(uptoken, key, data != null ? data : StorageClient.read(file),
							new StorageClient.Progress() {
								@Override
								public boolean cancelled() {
									return false;
								}

								@Override
								public void sent(final long current, final long total) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											ret.onProcess(current, total);
										}
									});
								}
							});
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							ret.onSuccess(response);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							ret.onFailure(e);
						}
					});
				}
			}
		}).start();
	}
}

// Stand-in for the Qiniu Android SDK 7.x (cloud storage): it posts the file's bytes with the upload token
// and key to the stand-in server's /qiniu/upload under the hotshops.server setting (unset: the upload
// fails), in one request (so no record of an unfinished upload is kept), and calls back on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.velrania.hotshops.stubserver.StorageClient;

import org.json.JSONObject;

import java.io.File;

public final class UploadManager {
	private static final int NOT_REACHED = -1;
	private static final int CANCELLED = -2;
	final Configuration config;

	public UploadManager(Configuration config) {
		this.config = config;
	}

	public void put(final String filePath, final String key, final String token, final UpCompletionHandler completionHandler,
			final UploadOptions options) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseInfo info;
				JSONObject response = null;
				try {
					response = StorageClient.upload(token, key, StorageClient.read(new File(filePath)), new StorageClient.Progress() {
						@Override
						public boolean cancelled() {
							return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
						}

						@Override
						public void sent(long current, long total) {
							if (options != null && options.progressHandler != null) {
								final double percent = (double) current / total;
								final UpProgressHandler progressHandler = options.progressHandler;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										progressHandler.progress(key, percent);
									}
								});
							}
						}
					});
					info = response == null ? new ResponseInfo(CANCELLED, "cancelled") : new ResponseInfo(200, null);
				} catch (Exception e) {
					// Every failure here, an unreadable file included, ends as -1. The Qiniu SDK
					// gives bad files, tokens and arguments negative codes of their own.
					info = new ResponseInfo(NOT_REACHED, String.valueOf(e.getMessage()));
				}
				final ResponseInfo finalInfo = info;
				final JSONObject finalResponse = response;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						completionHandler.complete(key, finalInfo, finalResponse);
					}
				});
			}
		}).start();
	}
}

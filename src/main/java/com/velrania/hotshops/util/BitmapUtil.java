/*
 * Creates, empties and writes image files on external storage. initFileSystem makes the fixed
 * folders under the storage root. clearCache empties them and then calls initFileSystem, so the
 * folders exist afterwards. saveImage writes instead to the shared pictures folder and asks the
 * media scanner to index the new file.
 */
package com.velrania.hotshops.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folders on external storage where the screens keep photos and crops.
 */
public class BitmapUtil {
	/**
	 * Folder names under the external storage root; a name added here is covered by both
	 * initFileSystem and clearCache.
	 */
	private static final String[] IMAGE_DIRS = { "shopapp", "shopclient", "shopdata", "shopimages", "shopservice" };

	/** Makes the folders, so a camera or crop can write into them. */
	public static void initFileSystem() {
		// mkdirs also creates missing parents and does nothing when the folder already exists.
		for (String dir : IMAGE_DIRS)
			new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
	}

	/** Deletes the photos and crops kept so far and leaves the folders ready. */
	public static void clearCache() {
		for (String dir : IMAGE_DIRS) {
			// listFiles returns null when the folder is missing or is not a directory, hence the
			// check below.
			File[] files = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
			if (files != null)
				for (File file : files)
					file.delete();
		}
		// Recreates any folder that was missing, so callers can write right after clearing.
		initFileSystem();
	}

	/** Saves into the pictures folder and tells the media scanner. */
	public static void saveImage(Context context, Bitmap bitmap) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The file is named after the current time in milliseconds, so two saves in the same
		// millisecond write the same file.
		File file = new File(dir, System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// After a write failure no broadcast is sent, so a partly written file is not
			// announced.
			return;
		}
		// The scan broadcast makes the new file appear in gallery apps without waiting for a full
		// rescan.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}

/*
 * Compresses a bitmap to JPEG in memory and returns the bytes; a lower quality gives fewer bytes,
 * and nothing is written to disk.
 */
package com.velrania.hotshops.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class FileSizeUtil {
	/** JPEG bytes of the bitmap at the given quality (0-100). */
	public static byte[] compressBitmap(Bitmap bitmap, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}
}

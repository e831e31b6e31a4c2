/*
 * Reads pictures reached through content URIs. needsCrop checks the picture's size, decodeFile
 * loads a picture from a file path, and getRealPath maps a media URI to a file path through the
 * MediaStore DATA column.
 */
package com.velrania.hotshops.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

public class ImageUtils {
	/** A picture wider or taller than this is cropped; a smaller one is used as it is. */
	private static final int MAX_SIDE = 400;

	public static boolean needsCrop(Uri uri, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds reads only the size, so no pixels are loaded into memory.
		options.inJustDecodeBounds = true;
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (Exception e) {
			// A URI that cannot be opened or read counts as not needing a crop.
			return false;
		}
		// If the stream is not an image, outWidth and outHeight stay -1 and the result is false.
		// Example: 800x300 gives true, while 400x400 gives false.
		return options.outWidth > MAX_SIDE || options.outHeight > MAX_SIDE;
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static String getRealPath(Context context, Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		String path = null;
		// When the query returns no row for the URI, path stays null.
		if (cursor.moveToFirst())
			path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		cursor.close();
		return path;
	}
}

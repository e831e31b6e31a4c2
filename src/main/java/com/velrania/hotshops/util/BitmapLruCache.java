/*
 * An LRU bitmap cache whose entries are weighed in bytes, so the capacity passed to the
 * constructor is a byte budget and the key plays no part in the size.
 */
package com.velrania.hotshops.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {
    final AsyncWorker imageCache;

    BitmapLruCache(final AsyncWorker asyncWorker, final int i) {
        super(i);
        this.imageCache = asyncWorker;
    }

    @Override
    protected int sizeOf(final Object o, final Object o2) {
        return this.bitmapSize((String)o, (Bitmap)o2);
    }

    protected int bitmapSize(final String s, final Bitmap bitmap) {
        // A 100x50 ARGB_8888 bitmap has 400-byte rows, so it counts as 400 x 50 = 20000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}

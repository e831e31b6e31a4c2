/*
 * Loads one image off the UI thread. It sizes the decode to the target view, stores the bitmap in
 * the worker's cache, and reads it back. It then posts the view, bitmap and key to the worker's
 * handler for display, and releases one semaphore permit so the worker can start another load.
 */
package com.velrania.hotshops.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadTask implements Runnable {
    private final ImageView view;
    final AsyncWorker imageCache;
    private final String key;

    ImageLoadTask(final AsyncWorker asyncWorker, final ImageView view, final String key) {
        this.imageCache = asyncWorker;
        this.view = view;
        this.key = key;
    }

    @Override
    public void run() {
        final AsyncWorker.ImageSize measureView = this.imageCache.measureView(this.view);
        final int width = measureView.width;
        final int height = measureView.height;
        this.imageCache.cacheBitmap(this.key, this.imageCache.decodeBitmap(this.key,
                width, height));
        final AsyncWorker.ImageLoadResult imageLoadResult = this.imageCache.new ImageLoadResult();
        // The posted bitmap is the one the cache returns for the key, not the decode result taken
        // directly.
        imageLoadResult.bitmap = this.imageCache.getCachedBitmap(this.key);
        imageLoadResult.view = this.view;
        imageLoadResult.key = this.key;
        final Message obtain = Message.obtain();
        obtain.obj = imageLoadResult;
        this.imageCache.handler.sendMessage(obtain);
        this.imageCache.semaphore.release();
    }
}

/*
 * Delivers a finished image load on the thread whose looper the handler was created on, and sets
 * the bitmap on its view there.
 */
package com.velrania.hotshops.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
    final AsyncWorker imageCache;

    ImageLoadHandler(final AsyncWorker asyncWorker) {
        this.imageCache = asyncWorker;
    }

    @Override
    public void handleMessage(final Message message) {
        final AsyncWorker.ImageLoadResult imageLoadResult = (AsyncWorker.ImageLoadResult)message.obj;
        final ImageView view = imageLoadResult.view;
        final Bitmap bitmap = imageLoadResult.bitmap;
        final String key = imageLoadResult.key;
        // A reused list row may have been given another image key as its tag in the meantime, so a
        // result is applied only if the tag still matches. The tag must be non-null, since
        // toString is called on it.
        if (view.getTag().toString().equals(key)) {
            view.setImageBitmap(bitmap);
        }
    }
}

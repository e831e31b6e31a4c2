/*
 * Handles download callbacks for a reply image. On completion, it stores the bitmap's size on the
 * adapter and resizes the reply layout with image type 2, which anchors it right of
 * iv_feedback_message_logo. The other callbacks are empty, so a failed load leaves the layout at
 * its current size.
 */
package com.velrania.hotshops.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FeedbackReplyImageListener implements ImageLoadingListener {

    /**
     * 聊天图片Layout
     */
    private final RelativeLayout layout;

    final FeedbackAdviceAdapter adapter;

    FeedbackReplyImageListener(FeedbackAdviceAdapter adapter, RelativeLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    /**
     * 该方法被调用开始下载图片
     *
     * @param imageUri
     * @param view
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * 该方法被调用下载图片失败
     *
     * @param imageUri
     * @param view
     * @param failReason
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * 当图片下载成功并显示到ImageView上时调用
     *
     * @param imageUri
     * @param view
     * @param loadedImage
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Writing both fields first matters because sizeImageLayout reads them from the adapter
        // rather than taking sizes as arguments.
        adapter.imageHeight = loadedImage.getHeight();
        adapter.imageWidth = loadedImage.getWidth();
        adapter.sizeImageLayout(layout, 2);

    }


    /**
     * 该方法被调用开始取消图片
     *
     * @param imageUri
     * @param view
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

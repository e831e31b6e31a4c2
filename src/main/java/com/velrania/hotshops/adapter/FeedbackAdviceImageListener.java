/*
 * Receives download callbacks for a user's linked chat image. Once the bitmap arrives, it shows
 * the chat view and resizes the image layout through the adapter. Only completion does anything,
 * so a failed or cancelled load leaves both views as getView set them.
 */
package com.velrania.hotshops.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FeedbackAdviceImageListener implements ImageLoadingListener {

    /**
     * 图片加载完成后显示的控件
     */
    private final ImageView imageView;

    /**
     * 聊天图片Layout
     */
    private final RelativeLayout layout;

    /**
     * Adapter whose shared imageWidth and imageHeight fields this listener writes through package
     * access.
     */
    final FeedbackAdviceAdapter adapter;

    FeedbackAdviceImageListener(FeedbackAdviceAdapter adapter, ImageView imageView, RelativeLayout layout) {
        this.adapter = adapter;
        this.imageView = imageView;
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
        imageView.setVisibility(View.VISIBLE);
        // Both size fields are written before sizeImageLayout because it reads them instead of
        // taking sizes as arguments; type 1 anchors the layout left of iv_feedback_message_logo1.
        adapter.imageHeight = loadedImage.getHeight();
        adapter.imageWidth = loadedImage.getWidth();
        adapter.sizeImageLayout(layout, 1);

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

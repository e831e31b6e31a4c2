/*
 * Tracks the full-size image load for EnlargeImageActivity and hides its progress bar once the
 * image has loaded.
 */
package com.velrania.hotshops.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/*
 * 操作：  加载大图回调
 * 类：  EnlargeImageLoadListener        
 * 功能    :  进度条
 */
class EnlargeImageLoadListener implements ImageLoadingListener {

    final EnlargeImageActivity activity;  //定义当前界面
    
    EnlargeImageLoadListener(EnlargeImageActivity enlargeImageActivity) {
        activity= enlargeImageActivity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * Only a completed load hides the bar; start, failure and cancel leave it as it is.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}

/*
 * Listens to the shop header image load started by ShopInfoCallback3. Only a completed load acts:
 * it builds the QR code and stores the header URL under "header_url" in preferences. Failure and
 * cancel do nothing, so on those paths the QR code is not built here.
 */
package com.velrania.hotshops.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ShopHeaderImageListener implements ImageLoadingListener {
	final ShopInfoCallback3 callback;

	ShopHeaderImageListener(ShopInfoCallback3 callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		callback.activity.createQrCode();

		// cache the loaded shop logo url
		callback.activity.preferences.edit().putString("header_url", callback.activity.noticeText).commit();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}

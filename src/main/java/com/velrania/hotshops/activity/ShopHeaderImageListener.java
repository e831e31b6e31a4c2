package com.velrania.hotshops.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.a.b_2;
import com.nostra13.universalimageloader.core.e.a_2;

class ShopHeaderImageListener implements a_2 {
	final ShopInfoCallback3 callback;

	ShopHeaderImageListener(ShopInfoCallback3 callback) {
		this.callback = callback;
	}

	/**
	 * Only the load-complete callback below does anything.
	 */
	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view,
			b_2 failReason) {
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		// This runs only after the logo has loaded. The URL is cached only then.
		callback.activity.registerFinishReceiver();

		// cache the loaded shop logo url
		callback.activity.preferences.edit().putString("header_url", callback.activity.noticeText).commit();
	}

	@Override
	public void b(String imageUri, View view) {
	}
}

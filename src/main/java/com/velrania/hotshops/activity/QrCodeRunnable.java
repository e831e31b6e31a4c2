/*
 * Draws the activity's stored QR code URL as a QR_CODE bitmap through encodeQrCode and shows it in
 * qrCodeImageView.
 */
package com.velrania.hotshops.activity;

import android.graphics.Bitmap;

import com.velrania.hotshops.util.LogUtil;

class QrCodeRunnable implements Runnable {

	final MyQRCodeActivity activity;
	
	QrCodeRunnable(MyQRCodeActivity act){
		activity = act;
	}
	
	@Override
	public void run() {
		Bitmap qrCodeBitmap;
        try {
        	LogUtil.debug("MyQRCodeActivity", activity.qrCodeUrl);
            qrCodeBitmap = activity.encodeQrCode(activity.qrCodeUrl, com.google.zxing.BarcodeFormat.QR_CODE);
            activity.qrCodeImageView.setImageBitmap(qrCodeBitmap);
        } catch (com.google.zxing.WriterException e) {
            // If encoding fails, the stack trace is printed and the image view keeps its previous
            // content.
            e.printStackTrace();
        }
	}
}

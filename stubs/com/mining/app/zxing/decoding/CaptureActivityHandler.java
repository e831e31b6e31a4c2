// Stand-in for the barcode-scanner demo's decoding module (com.mining.app.zxing; no jar exists): it
// starts the camera preview, decodes each preview frame with ZXing core until one holds a barcode, and
// hands the Result and the frame's picture to the capture activity's handleDecode(Result, Bitmap).
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {
	private final Activity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean decoding = true;

	/** decodeFormats and characterSet null: every format, the default charset. */
	public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!decoding) {
			return;
		}
		// Each frame is decoded whole, right in the preview callback. The ZXing demo's handler
		// hands frames to its own decode thread and crops them to the viewfinder frame.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		final Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			CameraManager.get().requestPreviewFrame(this);
			return;
		} finally {
			reader.reset();
		}
		decoding = false;
		final Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(),
				Bitmap.Config.ARGB_8888);
		post(new Runnable() {
			@Override
			public void run() {
				// The capture activity is the app's own class, so it is reached by its method's name.
				try {
					activity.getClass().getMethod("handleDecode", Result.class, Bitmap.class).invoke(activity, result, barcode);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	public void quitSynchronously() {
		decoding = false;
		CameraManager.get().stopPreview();
		removeCallbacksAndMessages(null);
	}
}

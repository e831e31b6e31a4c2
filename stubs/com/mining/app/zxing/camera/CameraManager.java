// Stand-in for the barcode-scanner demo's camera module (com.mining.app.zxing; no jar exists): it opens
// the platform camera on the preview surface and hands its preview frames on, one at a time.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
	private static CameraManager cameraManager;
	private Camera camera;
	private boolean previewing;

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		camera.setPreviewDisplay(holder);
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** Gives the camera back to the system; the next openDriver opens it again. */
	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	/** The next preview frame goes to the callback. */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(callback);
		}
	}
}

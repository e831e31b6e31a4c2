/*
 * Scans a QR code with the camera and checks the serial it carries. The camera can only open once
 * the activity is resumed and the preview surface is ready: onResume opens it at once if the
 * surface already exists, and otherwise surfaceCreated does. onPause stops the decode handler and
 * releases the camera. handleDecode turns decoded text into a ten-digit serial, then either asks
 * the server through CheckSnResponseHandler or goes straight to ValidateResultActivity with a
 * result built locally.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QrcodeActivity extends BaseActivity implements SurfaceHolder.Callback {

	private static final String TAG = "QrcodeActivity";

	private CaptureActivityHandler captureHandler;
	/**
	 * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
	 * camera directly or must wait for the callback.
	 */
	private boolean hasSurface;
	private AudioManager audioManager;
	private ViewfinderView viewfinderView;
	private TextView backView;
	private Button identifierButton;
	private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	private static final long VIBRATE_DURATION = 200L;
	private SurfaceView surfaceView;

	@Override
	void initView() {
		setContentView(R.layout.activity_capture);

		backView = (TextView) findViewById(R.id.tv_capture_back);
		identifierButton = (Button) findViewById(R.id.bt_capture_identifierNumber);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);

		backView.setOnClickListener(this);
		identifierButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		CameraManager.init(getApplication());
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		// The beep is skipped whenever the ringer is silent or set to vibrate only; vibration is
		// still enabled below.
		if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		if (captureHandler != null) {
			// Drops the handler so that the next initCamera builds a fresh one.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().stopPreview();
		// Closing the driver releases the camera while the activity is paused; onResume or
		// surfaceCreated opens it again.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * 处理扫描结果信息
	 */
	public void handleDecode(com.google.zxing.Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		viewfinderView.drawResultBitmap(barcode);
		playBeepAndVibrate();
		String snStr = result.getText();
		String snParsed;
		// Texts shorter than 10 characters skip the server and show the local result instead.
		if (TextUtils.isEmpty(snStr) || snStr.length() < 10) {
			returnResult();
		} else {
			String sn1 = snStr.substring(0, 5);
			String sn2 = snStr.substring(snStr.length() - 5, snStr.length());
			// The serial is the first five characters plus the last five. For example,
			// "12345AB67890" gives "12345" + "67890" = "1234567890". A text of exactly 10
			// characters is used whole, and longer texts lose their middle.
			snParsed = sn1 + sn2;
			LogUtil.debug(TAG, snParsed);
			if (!isNumeric(snParsed)) {
				returnResult();
			} else {
				RequestParams params = new RequestParams();
				params.put("sn", snParsed);
				// Only serials made entirely of digits reach the server; CheckSnResponseHandler
				// handles the answer and also receives the decode result and bitmap.
				NetworkUtil.sendRequest(this, "http://api.merchant.example/businessData/checkSn", params, new CheckSnResponseHandler(this, result, barcode));
			}
		}
	}

	
	
	private void returnResult() {
		try {
			// Builds the fixed JSON {"status":10000,"data":{"coupon_status":3}} and sends it under
			// the same "result" key that openResultActivity uses, so both paths deliver their
			// result string under one key. finish still runs if building the JSON fails.
			Intent intent = new Intent(this.getApplicationContext(), ValidateResultActivity.class);
			JSONObject js = new JSONObject();
			js.put("status", 10000);
			JSONObject dataJs = new JSONObject();
			dataJs.put("coupon_status", 3);
			js.put("data", dataJs);
			String str = js.toString();
			LogUtil.debug(TAG, "str: " + str);
			intent.putExtra("result", str);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	public boolean isNumeric(String str) {
		// matches() requires the whole string to be digits, so "12345a7890" fails even though it
		// starts with digits.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/** 打开展示结果界面 */
	void openResultActivity(String result, String sn) {
		Intent intent = new Intent(this.getApplicationContext(), ValidateResultActivity.class);
		intent.putExtra("result", result);
		intent.putExtra("sn", sn);
		startActivity(intent);
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (Exception ioe) {
			// If the camera cannot be opened, no handler is created, so nothing is decoded until a
			// later resume or surface creation tries again.
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void initBeepSound() {
		// The player is built only once. If the ringer was not normal on the first resume, it is
		// created on a later resume that finds the ringer normal.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// With a null player, playBeepAndVibrate skips the sound but still vibrates.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Created together with the activity, so it already exists when the first onResume calls
	 * initBeepSound.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_capture_back:
			finish();
			break;
		case R.id.bt_capture_identifierNumber:
			openSnActivity();
			break;
		default:
			break;
		}
	}

	/** 打开SNActivity */
	private void openSnActivity() {
		// Switches to manual serial entry and closes the scanner, which releases the camera
		// through onPause.
		Intent intent = new Intent(this, SNActivity.class);
		startActivity(intent);
		finish();
	}

}

/*
 * Checks coupon validation end to end. Either a QR code is rendered into a camera preview frame
 * and fed to the scanner screen, or a serial is typed on the serial screen. The result screen is
 * then read for the coupon's text, stamps and redeem button. setUp gives the logged-in merchant
 * two issued coupons on the stub server, one still valid and one expired. Each step that waits for
 * a server reply goes through next, which polls until a new activity has been started.
 */
package com.velrania.hotshops.jobsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;
import com.velrania.hotshops.AppDriver;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.QrcodeActivity;
import com.velrania.hotshops.activity.SNActivity;
import com.velrania.hotshops.activity.ValidateResultActivity;
import com.velrania.hotshops.stubserver.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** B10 scan a coupon's QR code, B11 type its serial, B12 see the result and redeem it. */
@RunWith(RobolectricTestRunner.class)
public class CouponCheckTest {
	private StubServer server;
	/**
	 * The same array is placed in the merchant's server data, so what the server marks on
	 * redeeming can be read from it directly.
	 */
	private JSONArray issued;

	@Before
	public void setUp() throws Exception {
		AppDriver.loggedIn();
		server = AppDriver.server();
		// Serial 1234567890 is still valid, while 5555566666 has already expired.
		issued = new JSONArray().put(coupon("1234567890", "2099-12-31")).put(coupon("5555566666", "2001-01-01"));
		server.merchant("13800138000").put("issuedCoupons", issued);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static JSONObject coupon(String sn, String expiry) throws Exception {
		// Only the serial and the expiry vary between coupons, and every other field is fixed.
		return new JSONObject().put("sn", sn).put("name", "满100减20").put("scoping", "全店").put("content", "到店消费可用")
				.put("expiry_date", expiry).put("phone", "").put("wxid", "wx01").put("basic_mess", "男").put("store_number", "3")
				.put("get_data", "2024-01-01").put("end_goStore", "2024-02-01");
	}

	/** The NV21 preview frame a camera gives when it sees the QR code of text. */
	private static byte[] frame(String text, int size) throws Exception {
		// The matrix is encoded at size by size, so each matrix cell maps to one pixel of the
		// frame.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		// NV21 is a full luma plane of size*size bytes followed by interleaved chroma at quarter
		// resolution, which is half as many bytes again. For 300 that is 90000 + 45000 = 135000
		// bytes.
		byte[] nv21 = new byte[size * size * 3 / 2];
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++)
				nv21[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
		for (int i = size * size; i < nv21.length; i++)
			nv21[i] = (byte) 128;
		return nv21;
	}

	/** The screen that from opens once the server's reply is in. */
	static Activity next(Activity from) throws Exception {
		// The next screen opens only once the server has replied, so this polls until a started
		// activity is pending instead of reading it at once.
		AppDriver.until(() -> shadowOf(from).peekNextStartedActivity() != null);
		return AppDriver.next(from);
	}

	private Activity scan(String text) throws Exception {
		// a phone on silent: no beep, only the vibration
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		QrcodeActivity scanner = AppDriver.start(QrcodeActivity.class);
		// surfaceCreated is called by the test so that the scanner opens the camera; the holder
		// comes from the preview view.
		scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
		// The open camera is read by reflection from the private camera field of the CameraManager
		// instance.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Parameters parameters = camera.getParameters();
		// The preview size is set to match the 300 by 300 frame, so the frame is read with the
		// right dimensions.
		parameters.setPreviewSize(300, 300);
		camera.setParameters(parameters);
		shadowOf(camera).invokePreviewCallback(frame(text, 300));
		return next(scanner);
	}

	@Test
	public void scannedNewCouponIsShownAndRedeemed() throws Exception {
		// The scanned text carries the digits 12345 and 67890 of the first coupon's serial
		// 1234567890, and that coupon is the one shown and redeemed below.
		ValidateResultActivity result = (ValidateResultActivity) scan("12345-coupon-67890");
		assertTrue(AppDriver.text(result).contains("满100减20"));
		// The coupon's phone is empty, so the phone label shows a name instead of a number.
		assertEquals("优店用户", ((TextView) result.findViewById(R.id.tv_validate_result_phone)).getText().toString());
		View use = result.findViewById(R.id.bt_validate_result_use);
		assertEquals(View.VISIBLE, use.getVisibility());

		use.performClick();
		// Redeeming is a server request, so the test waits until the reply has hidden the button.
		AppDriver.until(() -> use.getVisibility() == View.GONE);
		assertEquals(View.GONE, use.getVisibility());
		assertEquals(View.VISIBLE, result.findViewById(R.id.iv_validate_result_used).getVisibility());
		// The server marks the coupon itself as used in the shared array.
		assertTrue(issued.getJSONObject(0).getBoolean("used"));
	}

	@Test
	public void scannedTextThatIsNoSerialShowsWrongCoupon() throws Exception {
		// A URL that carries no serial is answered with the wrong-coupon screen.
		Activity result = scan("https://not.a.coupon/abcdef");
		assertTrue(AppDriver.text(result).contains("哎哟，错误的优惠券!"));
	}

	@Test
	public void typedSerialOfExpiredCouponShowsExpiredStamp() throws Exception {
		SNActivity typing = AppDriver.start(SNActivity.class);
		View submit = typing.findViewById(R.id.bt_identifier_number_submit);
		((EditText) typing.findViewById(R.id.et_identifier_number_input)).setText("55555");
		// Five digits leave the submit button disabled. The full ten-digit serial below enables
		// it.
		assertFalse(submit.isEnabled());
		((EditText) typing.findViewById(R.id.et_identifier_number_input)).setText("5555566666");
		submit.performClick();
		Activity result = next(typing);
		// For the expired coupon, the expired stamp shows and the redeem button is hidden.
		assertEquals(View.VISIBLE, result.findViewById(R.id.iv_validate_result_outofdate).getVisibility());
		assertEquals(View.GONE, result.findViewById(R.id.bt_validate_result_use).getVisibility());
	}

	@Test
	public void typedUnknownSerialShowsWrongCouponAndEmptyInputAsks() throws Exception {
		SNActivity typing = AppDriver.start(SNActivity.class);
		// Empty input is refused with a toast before any request.
		typing.findViewById(R.id.bt_identifier_number_submit).performClick();
		assertEquals("请输入串号", ShadowToast.getTextOfLatestToast());
		((EditText) typing.findViewById(R.id.et_identifier_number_input)).setText("0000000000");
		typing.findViewById(R.id.bt_identifier_number_submit).performClick();
		// An all-zero serial matches no issued coupon.
		assertTrue(AppDriver.text(next(typing)).contains("哎哟，错误的优惠券!"));
	}
}

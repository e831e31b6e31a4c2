/*
 * Shows a shop's payment QR code screen: the shop name, logo and address come from the launching
 * Intent and are written into the views that initView looks up, so initView must run before
 * initData. When the Intent already carries QR contents, drawing is handed to a QrCodeRunnable
 * posted on the shared handler. Otherwise the account information is requested from the server
 * through a QrCodeCallback. encodeQrCode turns a string into a Bitmap with ZXing and can be called
 * by those helpers.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.EncodeHintType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;

import java.util.Hashtable;

public class MyQRCodeActivity extends BaseActivity {
	
	private static final String TAG = "MyQRCodeActivity";
	/**
	 * Held so the network call has a Context when it is made from a listener or callback.
	 */
	private Context context = this;
	private TextView titleBackView;
	private TextView shopNameView;
	private TextView addressView;
	private CircleImageView shopLogoView;
	private String shopName;
	private String shopLogo;
	private String address;
	private String markOpen;
	ImageView qrCodeImageView;
	String qrCodeUrl;

	@Override
	void initView() {
		setContentView(R.layout.activity_myqrcodeactivity);
		titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		shopNameView = (TextView) findViewById(R.id.tv_myqrcodeactivity_shopname);
		addressView = (TextView) findViewById(R.id.tv_myqrcodeactivity_addr);
		qrCodeImageView = (ImageView) findViewById(R.id.img_myqrcodeactivity_qrcode);
		shopLogoView = (CircleImageView) findViewById(R.id.cciv_myqrcodeactivity_shoplogo);
		titleBackView.setText("收款二维码");
		titleBackView.setOnClickListener(this);
	}

	@Override
	void initData() {
		qrCodeUrl = getIntent().getStringExtra("qrcodeurl");
		shopName = getIntent().getStringExtra("shopname");
		shopLogo = getIntent().getStringExtra("shoplogo");
		address = getIntent().getStringExtra("address");
		markOpen = getIntent().getStringExtra("markopen");
		
		// The name is written only when markOpen is exactly "1" (plain name) or "0" (name with a
		// suffix); any other value leaves the name view untouched.
		if(!StringUtil.isEmpty(shopName)){
			if(markOpen.equals("1")){
				shopNameView.setText(shopName);
			}else if(markOpen.equals("0")){
				shopNameView.setText(shopName + "[未开通]");
			}
		}
		if(!StringUtil.isEmpty(shopLogo)){
		    ImageLoader.getInstance().displayImage(shopLogo, shopLogoView);
		}
		if(!StringUtil.isEmpty(address)){
			addressView.setText("地址: " + StringUtil.trimText(address));
		}
		// A non-empty URL means no server round trip is needed; an empty or missing one falls back
		// to fetching the account info.
		if(!StringUtil.isEmpty(qrCodeUrl)){
			scheduleShowQrCode();
		}else{
			loadAccountInfo();
		}
		
	}
	
	final void scheduleShowQrCode() {
		// The 1000 ms delay means the QR code appears one second after initData, not straight
		// away.
		handler.postDelayed(new QrCodeRunnable(this), 1000);
	}
	
	final void loadAccountInfo(){
		// The loading dialog is shown here and left open; closing it is left to QrCodeCallback.
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://api.server.example/Bapp2_5/account_Information", null,
				new QrCodeCallback(this));
	}

	// 生成二维码位图
	public Bitmap encodeQrCode(String contents, com.google.zxing.BarcodeFormat format)
			throws com.google.zxing.WriterException {
		// Returns a bitmap the size of ZXing's BitMatrix, with dark modules in opaque black and
		// every other pixel left as 0, which is fully transparent in ARGB_8888.
		com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
		Hashtable hints = new Hashtable();
		// The UTF-8 hint lets contents with non-ASCII characters, such as Chinese text, be
		// encoded.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// The 400 by 400 size is the requested output size, so width and height below are read
		// back from the matrix itself.
		com.google.zxing.common.BitMatrix matrix = writer.encode(contents, format, 400,400, hints);

		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];

		for (int py = 0; py < height; py++) {
			for (int px = 0; px < width; px++) {
				if (matrix.get(px, py)) {
					// Pixels are stored row by row, so module (px, py) goes to py * width + px;
					// for example (3, 2) in a 400-wide matrix lands at 803.
					pixels[py * width + px] = 0xff000000;
				}
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	// 点击返回
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Shop management screen. Every onResume calls loadShopInfo, which shows the loading dialog and
 * sends a request with ShopInfoCallback3 holding this activity. The fields below are the shared
 * state that this callback and the dialog listeners read. A tap opens the bottom copy dialog, the
 * QR code dialog built from qrBitmap, or a settings screen that gets the current values as extras.
 * createQrCode turns url into qrBitmap, and shareShop writes shop name and url into the shared
 * share service.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.util.Hashtable;

/**
 * 店铺管理：云店概况、分享、复制链接、店铺二维码及各项设置
 */
public class ShopManageActivity extends BaseActivity {

	Context context = ShopManageActivity.this;
	/**
	 * One share service instance serves the whole screen, and shareShop writes its content.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	String url;						// 云店链接
	String shopName;
	String extraText;				// 复制的文字
	String noticeText;				// 店铺图标地址 header_url
	String loseMsg;					// 认证失败原因
	String freightCharges;			// 默认运费
	int authStatus;					// 实名认证 1已认证 2认证中 3认证失败 4未认证
	int defaultFlag;				// 七天退货 1已开通 2未开通
	int shareImageType;
	/**
	 * Filled by createQrCode. It stays null until a code has been made, and the QR dialog shows
	 * whatever it holds.
	 */
	Bitmap qrBitmap;

	ImageView shopLogoView;
	TextView collectView, nameAuthView, returnGoodsView, shopNameView, freightView;

	@Override
	void initView() {
		setContentView(R.layout.activity_shop_manage);
		TextView titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBack.setText("店铺管理");
		titleBack.setOnClickListener(this);

		shopLogoView = (ImageView) findViewById(R.id.iv_shop_manage_logo);
		shopNameView = (TextView) findViewById(R.id.tv_shop_manage_name);
		collectView = (TextView) findViewById(R.id.tv_shop_manage_collect);
		nameAuthView = (TextView) findViewById(R.id.tv_shop_manage_nameauth);
		returnGoodsView = (TextView) findViewById(R.id.tv_shop_manage_returngoods);
		freightView = (TextView) findViewById(R.id.tv_shop_manage_freight);

		findViewById(R.id.tv_shop_manage_copy).setOnClickListener(this);
		findViewById(R.id.tv_shop_manage_qrcode).setOnClickListener(this);
		findViewById(R.id.ll_shop_manage_setting).setOnClickListener(this);
		findViewById(R.id.ll_shop_manage_nameauth).setOnClickListener(this);
		findViewById(R.id.ll_shop_manage_returngoods).setOnClickListener(this);
		findViewById(R.id.ll_shop_manage_secured).setOnClickListener(this);
		findViewById(R.id.ll_shop_manage_freight).setOnClickListener(this);
	}

	@Override
	void initData() {
	}

	@Override
	protected void onResume() {
		// Reloading on every resume lets values changed on the settings screens appear when the
		// user returns.
		loadShopInfo();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only the settings rows set an intent. The copy and QR rows open dialogs and leave it
		// null, so nothing is started for them.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_shop_manage_copy:
			showCopyDialog();
			break;
		case R.id.tv_shop_manage_qrcode:
			showQrCodeDialog();
			break;
		case R.id.ll_shop_manage_setting:
			intent = new Intent(context, ShopManageShopSettingActivity.class);
			break;
		case R.id.ll_shop_manage_nameauth:
			intent = new Intent(context, ShopManageNameAuthenticationActivity.class);
			// Passes the auth status code (1 verified, 2 pending, 3 failed, 4 not verified)
			// together with the failure reason.
			intent.putExtra("nameauthentication", authStatus);
			intent.putExtra("losemsg", loseMsg);
			break;
		case R.id.ll_shop_manage_returngoods:
			intent = new Intent(context, ShopManageReturnGoodsActivity.class);
			// 1 means seven-day returns are on and 2 means off.
			intent.putExtra("sevendays_refund", defaultFlag);
			break;
		case R.id.ll_shop_manage_secured:
			intent = new Intent(context, ShopManageSecuredTransactionActivity.class);
			break;
		case R.id.ll_shop_manage_freight:
			intent = new Intent(context, ShopManageFreightActivity.class);
			// freightCharges goes out as the string extra "charges", which
			// ShopManageFreightActivity reads to prefill its field.
			intent.putExtra("charges", freightCharges);
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/** 复制店铺名称+链接 / 仅复制链接 */
	private void showCopyDialog() {
		Dialog dialog = DialogFactory.createBottomDialog(context, R.layout.alert_dialog_shopmanage_copy);
		// Each of the three buttons gets a listener holding this activity and the dialog, so it
		// can read the shop fields and close the dialog.
		dialog.findViewById(R.id.bt_alert_dialog_shopmanage_copyname).setOnClickListener(
				new ShopNameLinkCopyListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_shopmanage_copyurl).setOnClickListener(
				new ShopLinkCopyListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_shopmanage_cancel).setOnClickListener(
				new ShopManageCancelListener(this, dialog));
		dialog.show();
	}

	/** 店铺二维码：分享、保存 */
	private void showQrCodeDialog() {
		Dialog dialog = DialogFactory.createDialog(context, R.layout.alert_dialog_shop_manage_qrcode);
		((ImageView) dialog.findViewById(R.id.iv_alert_dialog_shop_manage_qrcode)).setImageBitmap(qrBitmap);
		dialog.findViewById(R.id.tv_alert_dialog_shop_manage_qrcode_share).setOnClickListener(
				new ShopModeSelectListener(this, dialog));
		dialog.findViewById(R.id.tv_alert_dialog_shop_manage_qrcode_save).setOnClickListener(
				new QrCodeSaveListener(this, dialog));
		dialog.findViewById(R.id.tv_alert_dialog_shop_manage_qrcode_close).setOnClickListener(
				new ShopManageDismissListener(this, dialog));
		dialog.show();
	}

	/** 分享内容：店铺名称和链接 */
	final void shareShop() {
		// This only sets the text and opens nothing. With shopName "Shop" and url u, the content
		// is "Shop u".
		shareService.setShareContent(shopName + " " + url);
	}

	/** 店铺图标加载完后生成店铺链接的二维码 */
	final void createQrCode() {
		// Without a url there is nothing to encode, and qrBitmap keeps its earlier value.
		if (StringUtil.isEmpty(url)) {
			return;
		}
		try {
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint lets non-ASCII characters in the url be encoded.
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// Requests a 400 by 400 code. Width and height are then read back from the matrix
			// rather than assumed.
			BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int py = 0; py < height; py++) {
				for (int px = 0; px < width; px++) {
					// The layout is row-major: at width 400, module (px 3, py 2) goes to index
					// 2*400+3 = 803. Set modules become opaque black and the rest opaque white.
					pixels[py * width + px] = matrix.get(px, py) ? 0xff000000 : 0xffffffff;
				}
			}
			qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The stride equals width because pixels has no padding between rows.
			qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
			// If encoding fails, the earlier bitmap, if any, stays in place.
			e.printStackTrace();
		}
	}

	/** 获取云店信息 */
	final void loadShopInfo() {
		// The loading dialog is shown before the request is sent, and nothing in this method hides
		// it again.
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://api.shopserver.example/Bapp2_5/getmicroshopmange", null,
				new ShopInfoCallback3(this));
	}
}

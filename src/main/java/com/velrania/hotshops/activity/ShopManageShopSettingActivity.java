/*
 * Edits the shop's settings. loadShopSetting fetches them at start and on every resume. Text items
 * open dedicated editing screens with the current value as an extra, and the icon and background
 * items share one photo flow. pickTarget records which image is being replaced and decides the
 * crop shape. Camera (1000) and album (1002) results always pass through the crop app (1001),
 * whose output is uploaded with uploadToken. The photo paths and pickTarget survive recreation
 * through the saved instance state, and results 2, 3 and 6 only reload the settings.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.circleimageview.CircleCornerImageView;

import java.io.File;

/**
 * 店铺设置
 *
 */
public class ShopManageShopSettingActivity extends BaseActivity {

	protected static final String TAG = "ShopManageShopSettingActivity";
	
	private TextView titleBackText;
	Context context = ShopManageShopSettingActivity.this;
	/**
	 * Nothing in this class assigns it. onResume requests keys every time while it is still empty.
	 */
	String uploadToken = ""; 		// 图片上传权限
	String shopIconKey = ""; 				// 图标Key
	String shopIconUrl = "";
	
	CircleCornerImageView shopIconView; 	// 店铺图标
	CircleCornerImageView shopBackgroundView; 		// 店铺背景
	TextView shopNameText; 				// 店铺名称
	TextView weixinNumberText;			// 微信号
	TextView bulletinText;				// 建店店公告
	TextView shopBackgroundText;		// 背景覆盖
	TextView shopPhoneText;				// 店铺电话
	
	/**
	 * 1 means the shop icon and 2 the background. It is set before showPhotoDialog and read later
	 * by cropImage for the crop size, and it is saved and restored across recreation.
	 */
	int pickTarget = 1;					// 选择目标
	
	private File cropFile; 				// 图片文件 裁剪图片，处理后的图片
	private File cameraFile; 			// 摄像头保存文件
	private Uri imageUri; 				// 相册文件
	
	/**
	 * These values are passed as extras to the editing screens. None of them is assigned in this
	 * class, and phone starts null rather than empty.
	 */
	String wechatName = "";				// 微信号
	String shopNotice = "";				// 建店公告
	String shopName = "";
	String phone;
	
	/**
	 * Set to true when an upload starts; nothing in this class sets it back.
	 */
	boolean uploading = false;
	
	/**
	 * 控件初始化，加载布局、匹配ID、监听器注册
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_shopsetting);
		titleBackText = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackText.setText("店铺设置");
		
		/* 图片 */
		shopIconView = (CircleCornerImageView) findViewById(R.id.cv_shopmanage_shopsetting_shopicon);
		shopBackgroundView = (CircleCornerImageView) findViewById(R.id.cv_shopmanage_shopsetting_shopbackground);
		
		/* 文字 */
		shopNameText = (TextView) findViewById(R.id.tv_shopmanage_shopsetting_shopname);
		weixinNumberText = (TextView) findViewById(R.id.tv_shopmanage_shopsetting_weixinnumber);
		bulletinText = (TextView) findViewById(R.id.tv_shopmanage_shopsetting_bulletin);
		shopBackgroundText = (TextView) findViewById(R.id.tv_shopmanage_shopsetting_shopbackground);
		shopPhoneText = (TextView) findViewById(R.id.tv_shopmanage_shopsetting_shopphone);
		
		titleBackText.setOnClickListener(this);
		// The click targets are whole rows, not only their images or labels.
		findViewById(R.id.rl_shopmanage_shopsetting_shopicon).setOnClickListener(this);
		findViewById(R.id.rl_shopmanage_shopsetting_shopname).setOnClickListener(this);
		findViewById(R.id.rl_shopmanage_shopsetting_weixinnumber).setOnClickListener(this);
		findViewById(R.id.rl_shopmanage_shopsetting_shopphone).setOnClickListener(this);
		findViewById(R.id.rl_shopmanage_shopsetting_shopbackground).setOnClickListener(this);
		findViewById(R.id.rl_shopmanage_shopsetting_bulletin).setOnClickListener(this);
	}

	/**
	 * 数据初始化，加载店铺信息
	 */
	@Override
	void initData() {
		// Runs once at setup; onResume also reloads each time the screen returns.
		loadShopSetting();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.rl_shopmanage_shopsetting_shopicon:			// 店铺图标切换
			// Setting the target before the dialog opens makes the later crop use the square icon
			// size.
			pickTarget = 1;
			showPhotoDialog();
			break;
		case R.id.rl_shopmanage_shopsetting_shopname:			// 店铺名称切换
			Intent intent = new Intent(context, ShopManageShopSettingShopNameActivity.class);
			intent.putExtra("microshop_name", shopName);
			startActivity(intent);
			break;
		case R.id.rl_shopmanage_shopsetting_weixinnumber:		// 微信单号切换
			intent = new Intent(context, ShopManageShopSettingWeixinNumberActivity.class);
			intent.putExtra("wechatname", wechatName);
			startActivity(intent);
			break;
		case R.id.rl_shopmanage_shopsetting_shopphone:			// 店铺电话切换
			// With no stored phone the user is sent to bind one first; otherwise the current
			// number is passed on for editing.
			if (StringUtil.isEmpty(phone)) {
				intent = new Intent(getApplicationContext(), BindingPhoneActivity.class);
			} else {
				intent = new Intent(context, ShopManageShopSettingShopPhoneActivity.class);
				intent.putExtra("phone", phone);
			}
			startActivity(intent);
			break;
		case R.id.rl_shopmanage_shopsetting_shopbackground:		// 背景覆盖切换
			// 2 selects the wide background crop.
			pickTarget = 2;
			showPhotoDialog();
			break;
		case R.id.rl_shopmanage_shopsetting_bulletin:			// 建店公告切换
			intent = new Intent(context, ShopManageShopSettingBulletinActivity.class);
			intent.putExtra("shopnotice", shopNotice);
			startActivity(intent);
			break;
		}
		
	}
	
	/*  显示弹出框 */
	private void showPhotoDialog() {
		// 文件系统初始化，选择照片方式的选择
		BitmapUtil.initFileSystem();
		// A new timestamped crop path for each opening, so an earlier crop is never overwritten.
		// cropImage writes here and the 1001 result reads from here.
		cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopdata/" + System.currentTimeMillis() + "_crop.jpg");
		
		// 弹出框初始化
		final Dialog dialog = DialogFactory.createDialog(ShopManageShopSettingActivity.this, R.layout.alert_dialog_picturedialog);
		// Each button gets a listener holding this activity and the dialog. takePhoto and
		// pickPhoto are package-visible, so listeners in this package can call them.
		View.OnClickListener listener = new ShopSettingSubmitListener(ShopManageShopSettingActivity.this, dialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(listener);
		listener = new ShopSettingActionListener(ShopManageShopSettingActivity.this, dialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(listener);
		listener = new ShopSettingDismissListener(ShopManageShopSettingActivity.this, dialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).setOnClickListener(listener);
		dialog.show();
		
	}

	
	/**
	 * 重写onActivityResult方法，在此处进行处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.info(TAG, "requestCode: " + requestCode);
		switch (requestCode) {
		case 1000: 				// 拍照返回
			// After recreation cameraFile comes from the saved state. A cancelled capture leaves
			// no file and is only logged.
			if (!cameraFile.exists()) {
				LogUtil.info(TAG, "取消拍照");
			} else {
				LogUtil.info(TAG, "启动裁剪");
				// Both targets crop the same camera file; the size difference comes from
				// pickTarget inside cropImage.
				if (pickTarget == 1) {		// 店铺图标
					cropImage(Uri.fromFile(cameraFile));
				} else if (pickTarget == 2) {		// 背景覆盖
					cropImage(Uri.fromFile(cameraFile));
				}
				
			}
			break;
		case 1001:				// 裁剪返回
			// A cancelled crop leaves no file, so nothing is uploaded.
			if (cropFile != null && cropFile.exists()) {
				uploadImage(cropFile); 			// 上传图片
			}
			break;
		case 1002:				// 选择相册
			if (data != null) {
				imageUri = data.getData();
				// The text before the first colon decides. A uri starting with file: splits to
				// file and is rejected with a toast, while a content: uri is cropped. Every
				// accepted album image is cropped, whatever pickTarget is.
				if (imageUri.toString().split(":")[0].equals("file")) {
					ToastUtil.showShort(this, "照片非法，请重新选择");
				} else if (pickTarget == 2) {		// 背景覆盖
					cropImage(imageUri);
					
				} else {
					cropImage(imageUri);
				}
			}
			break;
		// Results 2, 3 and 6 only trigger a reload; nothing in the returned intent is read.
		case 2:
		case 3:
		case 6:
			loadShopSetting();		// 加载店铺信息
		}
	}
	
	/*******************************************************  七牛资源上传  ********************************************************/
	/** 获取七牛上传Key方法 */
	final void fetchImageKeys() {
		// No parameters are sent, and the reply goes to ShopSettingQueryCallback.
		NetworkUtil.sendRequest(ShopManageShopSettingActivity.this, "http://mapp.shop.example/businessData/Imagekeys", null, new ShopSettingQueryCallback(this));
	}

	/** 图片上传方法 
	 * @param file 被上传的文件
	 */
	private void uploadImage(File file) {
		// The loading dialog goes up and uploading is set before the put call starts. The put uses
		// a null key and a default PutExtra, and ShopSettingImageUploadHandler receives the result
		// along with the file.
		loadingDialog.show();
		uploading = true;
		com.qiniu.io.IO.putFile(uploadToken, null, file, new com.qiniu.io.PutExtra(), new ShopSettingImageUploadHandler(ShopManageShopSettingActivity.this, file));
	}

	/**
	 * 根据uri取得路径
	 * 
	 * @param uri
	 * @return
	 */
	public String getPathFromUri(Uri uri) {
		String res = null;
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
		// Reads the DATA column of the first row. res stays null for an empty cursor, and the
		// cursor is closed in both cases.
		if (cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}
	
	/**
	 * 启动图片裁剪
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// pickTarget 1 gives a 1:1 crop scaled to 100 by 100, and pickTarget 2 gives a 720:284
		// crop output at 720 by 284. Any other value sets no size, so the crop app uses its
		// defaults.
		switch (pickTarget) {
		case 1:
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 100);
			intent.putExtra("outputY", 100);
			break;
		case 2:
			intent.putExtra("aspectX", 720);
			intent.putExtra("aspectY", 284);
			intent.putExtra("outputX", 720);
			intent.putExtra("outputY", 284);
			break;
		}
		// The result is written to cropFile instead of returning in the intent, so the 1001
		// handler reads it from disk.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 1001);
	}

	/** 拍照 */
	final void takePhoto() {
		// The path is fixed before launch because the 1000 handler, and the saved state, find the
		// photo only through this field.
		cameraFile = new File(Environment.getExternalStorageDirectory() + "/shopdata/", System.currentTimeMillis() + ".jpg");
		Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
		intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent2, 1000);
	}

	/** 从相册选择 */
	final void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1002);
	}
	
	
	/**************************************************** 网络系统 ********************************************************/
	/** 加载店铺设置 */
	private void loadShopSetting() {
		// The dialog is shown before every load, including the one on each resume; the reply goes
		// to ShopInfoLoadCallback.
		loadingDialog.show();
		NetworkUtil.sendRequest(this, "http://mapp.shop.example/Bapp2_5/getmicroshopmange", null, new ShopInfoLoadCallback(this));
	}
	
	/** 保存店铺设置
	 * @param message 			// 参数
	 * @param type				// 参数类型
	 */
	final void editShopSetting(String message, int type) {
		RequestParams params = new RequestParams();
		// message and type are posted exactly as given. Nothing in this class calls this method;
		// it is package-visible.
		params.put("message", message);
		params.put("type", type);
		NetworkUtil.sendRequest(this, "http://mapp.shop.example/Bapp2_5/editor_Microshopmange", params, new ShopSettingSaveCallback(this));
	}
	
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paths are saved only when set. Together with pickTarget, they let a camera or crop
		// result that arrives after recreation still find its file and crop size.
		if (cameraFile != null) outState.putString("cameraFile", cameraFile.getAbsolutePath());
		if (cropFile != null) outState.putString("cropFile", cropFile.getAbsolutePath());
		outState.putInt("pickTarget", pickTarget);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String path = savedInstanceState.getString("cameraFile");
		// An absent key leaves the current field untouched.
		if (path != null) cameraFile = new File(path);
		path = savedInstanceState.getString("cropFile");
		if (path != null) cropFile = new File(path);
		// The current value serves as the default, so a bundle without the key leaves pickTarget
		// unchanged.
		pickTarget = savedInstanceState.getInt("pickTarget", pickTarget);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(uploadToken))
			fetchImageKeys();
		// Empties the shared ApiConstants.openActivities collection each time this screen comes to
		// the front.
		ApiConstants.openActivities.clear();
		// Reloads on every resume, so edits made on the editing screens show up on return.
		loadShopSetting();				// 加载店铺信息
	}

	
}

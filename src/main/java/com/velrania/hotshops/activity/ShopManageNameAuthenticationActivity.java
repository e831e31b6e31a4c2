/*
 * Shows the real-name verification screen for a shop, choosing one of four layouts (success,
 * waiting, failed, new submission) from an int passed in the starting intent. State 1 loads the
 * stored details from the server, and state 3 shows the failure message passed in the intent. In
 * the new-submission layout, the user's name, ID number and bank card are checked locally before
 * being posted. The ID photo comes from the camera or the album, is cropped when needed, and is
 * then uploaded with a token. That token is requested in onResume whenever it is still empty.
 * Server and upload responses go to callback objects that are given this activity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.File;

/**
 * 实名认证
 *
 */
public class ShopManageNameAuthenticationActivity extends BaseActivity {

	/**
	 * Tag used for the log lines written in onActivityResult.
	 */
	protected static final String TAG = "ShopManageShopSettingActivity";
	
	private TextView titleBackText;
	Context context = ShopManageNameAuthenticationActivity.this;
	private LinearLayout waitLayout;			// 等待审核布局
	private LinearLayout errorLayout; 			// 审核失败布局
	private LinearLayout successLayout;			// 认证成功布局
	private LinearLayout newLayout;				// 新提交布局
	private EditText realNameEdit;				// 真实姓名
	private EditText idCardEdit;					// 身份证
	private EditText bankCardEdit;				// 银行卡
	ImageView idCardImage;	// 身份证照片
	
	TextView realNameText;		// 真实姓名
	TextView idCardText;		// 身份证
	TextView cardNumberText;	// 银行卡
	private TextView errorText;
	
	/**
	 * Values 1 to 4 select the success, waiting, failed and new layouts. Any other value,
	 * including the 0 returned for a missing extra, leaves all four layouts as the XML defines
	 * them.
	 */
	private int state = 0;						// 页面状态
	
	/**
	 * Stays empty until the image-key request answers. uploadImage passes whatever value it holds
	 * at that moment.
	 */
	String uploadToken = "";					// 七牛上传凭证
	
	/**
	 * Recreated with a timestamp name each time the photo dialog opens. The crop activity writes
	 * here, and result 1001 uploads it.
	 */
	private File cropFile; 						// 裁剪图片，处理后的图片
	/**
	 * Set only by takePhoto. Result 1000 crops this file only if the camera actually wrote it.
	 */
	private File cameraFile; 					// 摄像头保存文件
	private Uri imageUri; 						// 相册文件
	private String errorMessage = "";
	/**
	 * Sent as the photo field on submit. This class only initializes it to an empty string.
	 */
	String photoUrl = "";
	
	/**
	 * 控件初始化，加载布局、匹配ID、监听器注册
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_nameauthentication);
		// getExtras() must not be null here, or this throws. A missing key yields 0, which matches
		// no layout.
		state = getIntent().getExtras().getInt("nameauthentication");
		errorMessage = getIntent().getExtras().getString("losemsg");
		
		titleBackText = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackText.setText("实名认证");
		
		/*  页面布局  */
		waitLayout = (LinearLayout) findViewById(R.id.ll_shopmanage_nameauthentication_wait);
		errorLayout = (LinearLayout) findViewById(R.id.ll_shopmanage_nameauthentication_error);
		successLayout = (LinearLayout) findViewById(R.id.ll_shopmanage_nameauthentication_success);
		newLayout = (LinearLayout) findViewById(R.id.ll_shopmanage_nameauthentication_new);
		
		/* 输入框 */
		realNameEdit = (EditText) findViewById(R.id.et_shopmanage_nameauthentication_realname);
		idCardEdit = (EditText) findViewById(R.id.et_shopmanage_nameauthentication_identitycard);
		bankCardEdit = (EditText) findViewById(R.id.et_shopmanage_nameauthentication_cardno);
		idCardImage = (ImageView) findViewById(R.id.iv_shopmanage_nameauthentication_identitycardimg);
		
		/* 文字 */
		realNameText = (TextView) findViewById(R.id.tv_shopmanage_nameauthentication_realname);
		idCardText = (TextView) findViewById(R.id.tv_shopmanage_nameauthentication_identitycard);
		cardNumberText = (TextView) findViewById(R.id.tv_shopmanage_nameauthentication_cardnumber);
		errorText = (TextView) findViewById(R.id.tv_shopmanage_nameauthentication_error);
		
		/* 按钮及文本单击事件 */
		titleBackText.setOnClickListener(this);
		findViewById(R.id.bt_wifshopselect_manualadd_next).setOnClickListener(this);
		findViewById(R.id.bt_wifshopselect_manualadd_reuploade).setOnClickListener(this);
		realNameEdit.setOnClickListener(this);
		bankCardEdit.setOnClickListener(this);
		idCardEdit.setOnClickListener(this);
		idCardImage.setOnClickListener(this);
		
		// 控制视图显示
		if (state == 1) {
			waitLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			newLayout.setVisibility(View.GONE);
		} else if (state == 2) {
			waitLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
			newLayout.setVisibility(View.GONE);
		} else if (state == 3) {
			waitLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			newLayout.setVisibility(View.GONE);
		} else if (state == 4) {
			waitLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
			newLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 数据初始化
	 */
	@Override
	void initData() {
		// Relies on state and errorText having been set by initView.
		if (state == 1) {
			loadingDialog.show();			// 加载实名认证信息
			loadAuthentication();
		} else if (state == 3) {
			errorText.setText(errorMessage);		// 显示失败信息
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		// Only switches the visible layout to the new-submission form. The state field keeps its
		// original value.
		case R.id.bt_wifshopselect_manualadd_reuploade:		// 重新上传，进入到重新提交的页面
			waitLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.GONE);
			newLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_shopmanage_nameauthentication_identitycardimg:		// 上传身份证照片
			showPhotoDialog();
			break;
		case R.id.bt_wifshopselect_manualadd_next:
			// The checks run in order and stop at the first failure, so at most one toast appears.
			// For example, an ID of "123" passes the empty check but fails both ID variants, so
			// nothing is sent.
			if (StringUtil.isEmpty(realNameEdit.getText()) || StringUtil.isEmpty(bankCardEdit.getText()) || StringUtil.isEmpty(idCardEdit.getText())) {
				ToastUtil.showShort(context, "不能为空");
			} else if (!StringUtil.isIdCardNumber(idCardEdit.getText().toString(), 15) && !StringUtil.isIdCardNumber(idCardEdit.getText().toString(), 18)) {
				ToastUtil.showShort(context, "请正确填写18位的身份证号码");
			} else if (!StringUtil.isBankCardNumber(bankCardEdit.getText().toString())) {
				ToastUtil.showShort(context, "请填写正确的银行卡卡号");
			} else {
				submitAuthentication();
			}
			break;
		}
	}
	
	/*  显示弹出框 */
	private void showPhotoDialog() {
		// 文件系统初始化
		BitmapUtil.initFileSystem();
		// Each opening of the dialog gets a fresh crop target under /shopdata/ on external
		// storage, named by the current time in milliseconds.
		cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopdata/" + System.currentTimeMillis() + "_crop.jpg");
		
		// 弹出框初始化
		final Dialog dialog = DialogFactory.createDialog(ShopManageNameAuthenticationActivity.this, R.layout.alert_dialog_picturedialog);
		// Each of the three dialog buttons gets its own listener object, built with this activity
		// and the dialog.
		View.OnClickListener listener = new NameAuthConfirmListener(ShopManageNameAuthenticationActivity.this, dialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(listener);
		listener = new NameAuthSubmitListener(ShopManageNameAuthenticationActivity.this, dialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(listener);
		listener = new NameAuthCancelListener(ShopManageNameAuthenticationActivity.this, dialog);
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
		// These request codes match those used by takePhoto (1000), cropImage (1001) and pickPhoto
		// (1002). resultCode is never checked, so a cancelled camera is detected only by the
		// missing file.
		switch (requestCode) {
		case 1000: // 拍照返回
			if (cameraFile == null || !cameraFile.exists()) {
				LogUtil.info(TAG, "取消拍照");
			} else {
				LogUtil.info(TAG, "启动裁剪");
				cropImage(Uri.fromFile(cameraFile));
			}
			break;
		case 1001: // 裁剪返回
			// Uploads only when the crop activity has written the output file.
			if (cropFile != null && cropFile.exists()) {
				uploadImage(cropFile);
			}
			break;
		case 1002: // 相册返回
			// A null intent, such as one from a cancelled pick, does nothing. Small images skip
			// cropping and upload from their resolved path. If resolving that path throws, the
			// stack trace is printed and nothing is uploaded.
			if (data != null) {
				imageUri = data.getData();
				if (ImageUtils.needsCrop(imageUri, ShopManageNameAuthenticationActivity.this)) {
					cropImage(imageUri);
				} else {
					LogUtil.info(TAG, "照片很小，无需裁剪");
					try {
						File file = new File(getPathFromUri(imageUri));
						LogUtil.debug(TAG, "路径: " + file.getAbsolutePath());
						uploadImage(file);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
	}
	
	/*******************************************************  七牛资源上传  ********************************************************/
	/** 获取七牛上传Key方法 */
	final void fetchImageKeys() {
		// Sends no parameters. The callback receives the activity so the response can be applied
		// to it.
		NetworkUtil.sendRequest(ShopManageNameAuthenticationActivity.this, "http://mapp.shop.example/businessData/Imagekeys", null, new NameAuthDataCallback(ShopManageNameAuthenticationActivity.this));
	}

	/** 图片上传方法 
	 * @param file 被上传的文件
	 */
	private void uploadImage(File file) {
		loadingDialog.show();
		// Shows the loading dialog, then uploads with a null key and default extras. The callback
		// is given the file that was sent.
		com.qiniu.io.IO.putFile(uploadToken, null, file, new com.qiniu.io.PutExtra(), new ShopLogoUploadCallback(ShopManageNameAuthenticationActivity.this, file));
	}

	/**
	 * 根据uri取得路径
	 * 
	 * @param uri
	 * @return
	 */
	public String getPathFromUri(Uri uri) {
		// Reads only the media DATA column of the first row. Returns null when the query yields no
		// rows.
		String res = null;
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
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
		// Asks the system crop activity for a square 400 by 400 JPEG. The result is written to
		// cropFile instead of being returned as bitmap data.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		// Because return-data is false, the result intent carries no bitmap, and onActivityResult
		// reads cropFile instead.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 1001);
	}

	/** 拍照 */
	final void takePhoto() {
		// Named by the current time in milliseconds, so each capture gets a new file.
		// onActivityResult later checks whether this file exists.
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
	/** 提交用户信息 */
	final void submitAuthentication() {
		// The keys are the field names this request sends to the server. The text fields are
		// passed as their Editable values.
		RequestParams params = new RequestParams();
		params.put("realname", realNameEdit.getText());
		params.put("peopleid", idCardEdit.getText());
		// Still empty unless something outside this class has set photoUrl after an upload.
		params.put("papersphoto", photoUrl);
		params.put("bankcrad", bankCardEdit.getText());
		NetworkUtil.sendRequest(ShopManageNameAuthenticationActivity.this, "https://mapp.shop.example/Bapp2_5/setrealname_Authentication", params, new NameAuthSubmitCallback(ShopManageNameAuthenticationActivity.this));
	}
	
	/** 加载用户信息 */
	final void loadAuthentication() {
		// Sends an empty parameter set. The response goes to NameAuthInfoCallback.
		NetworkUtil.sendRequest(ShopManageNameAuthenticationActivity.this, "https://mapp.shop.example/Bapp2_5/getrealname_Authentication", new RequestParams(), new NameAuthInfoCallback(ShopManageNameAuthenticationActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats on every resume while the token is empty, so returning from the camera or album
		// requests it again if the first attempt left it unset.
		if (TextUtils.isEmpty(uploadToken))
			fetchImageKeys();
	}

}

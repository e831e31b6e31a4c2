/*
 * Gets an image either from the camera or from the gallery and passes its file path to
 * SetAdvertisingActivity. It also passes along the page details that arrived in its own Intent.
 * initData copies those details into fields. onClick starts the camera or the picker for a result.
 * onActivityResult turns the returned image into a file path and starts the next screen with the
 * path and the saved details.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.File;

/**
 * 选择添加图片：包括相机和相册
 */
public class SelectPicturesActivity extends BaseActivity {
	private static final String TAG = "SelectPicturesActivity";
	private File cameraImageFile; // 通过摄像头拍照保存后的图片文件
	private Uri imageUri;
	private Uri pickedUri;
	private String notes;
	private String title;
	private String shopName;
	private String createTime;
	private String shopLogo;
	private String id;
	private String advertisement;
	private int mark;

	@Override
	void initView() {
		setContentView(R.layout.activity_selectpictures);
		// The activity is added to a shared static collection, and nothing in this class removes
		// it again.
		ApiConstants.pendingActivities.add(this);
		findViewById(R.id.tv_selectpictures_title_back).setOnClickListener(this);
		findViewById(R.id.tv_selectpictures_camera).setOnClickListener(this);
		findViewById(R.id.tv_selectpictures_photo).setOnClickListener(this);
	}

	@Override
	void initData() {
		// mark is 2 when the caller gave no "mark" extra, and it is passed on unchanged.
		mark = getIntent().getIntExtra("mark", 2);
		notes = getIntent().getStringExtra("notes");
		title = getIntent().getStringExtra("ftitle");
		shopName = getIntent().getStringExtra("shopName");
		createTime = getIntent().getStringExtra("creattime");
		shopLogo = getIntent().getStringExtra("shoplogo");
		id = getIntent().getStringExtra("id");
		advertisement = getIntent().getStringExtra("advertisement");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_selectpictures_title_back: // 标题栏返回文字
				finish();
				break;
			case R.id.tv_selectpictures_camera: // 相机拍照
				// The photo is written to public external storage, so the camera is offered only
				// while that storage is mounted.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					takePhoto();
				} else {
					ToastUtil.showShort(getApplicationContext(), "抱歉获取内存卡失败");
				}
				break;
			case R.id.tv_selectpictures_photo: // 本地相册
				pickPhoto();
				break;
		}
	}

	/**
	 * 调用相机拍照，图片保存到DCIM/Camera目录
	 */
	private void takePhoto() {
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
		// The file name is the current time in milliseconds plus ".jpg", so each shot gets a new
		// name. The Camera folder is not created here.
		cameraImageFile = new File(
				new StringBuilder(String.valueOf(path)).append("/Camera/").toString(),
				new StringBuilder(String.valueOf(System.currentTimeMillis())).append(".jpg").toString());
		LogUtil.debug(TAG, "path:" + path);
		Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT makes the camera write the full image to this file. That is why the camera
		// branch uses cameraImageFile and ignores the returned data.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
		// 1000 is the request code that onActivityResult checks to find the camera branch.
		startActivityForResult(cameraIntent, 1000);
	}

	/**
	 * 开启相册
	 */
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// 1002 is the request code that onActivityResult checks to find the gallery branch.
		startActivityForResult(intent, 1002);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.debug(TAG, "requestCode: " + requestCode);
		if (requestCode == 1000) { // 相机返回结果
			if (resultCode != RESULT_CANCELED && cameraImageFile != null) { // 拍照成功
				// This broadcast asks the media scanner to index the new photo so that galleries
				// can list it.
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				imageUri = Uri.fromFile(new File(cameraImageFile.getAbsolutePath()));
				scanIntent.setData(imageUri);
				sendBroadcast(scanIntent);
			} else {
				return;
			}
		} else if (requestCode == 1002) { // 相册结果
			if (data == null) { // 没有选择照片
				return;
			} else {
				pickedUri = data.getData(); // 选择的相片uri
				LogUtil.debug(TAG, pickedUri.getPath());
				// The extension check is case-sensitive except for ".PNG". For example,
				// "/sdcard/a.jpg" is used directly, while ".JPG" paths and paths without an
				// extension go through getImagePath.
				if (pickedUri.getPath().endsWith(".jpg") || pickedUri.getPath().endsWith(".png") || pickedUri.getPath().endsWith(".PNG") || pickedUri.getPath().endsWith(".bmp")) {
					imageUri = pickedUri;
				} else {
					String imagePath = getImagePath(pickedUri);
					// If no path can be found, the method returns before the next screen is
					// started.
					if (TextUtils.isEmpty(imagePath)) { // 无法获取图片路径
						return;
					}
					imageUri = Uri.fromFile(new File(imagePath));
				}
			}
		}
		LogUtil.debug(TAG, "uri: " + imageUri.getPath());

		Intent intent = new Intent(this, SetAdvertisingActivity.class);
		// Only the path string is passed on, not the URI, because the next screen decodes it as a
		// file path.
		intent.putExtra("uri", imageUri.getPath());
		intent.putExtra("notes", notes);
		intent.putExtra("ftitle", title);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shoplogo", shopLogo);
		intent.putExtra("creattime", createTime);
		intent.putExtra("mark", mark);
		// id and advertisement are always passed together, and only when at least one of them is
		// non-empty.
		if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(advertisement)) {
			intent.putExtra("id", id);
			intent.putExtra("advertisement", advertisement);
		}
		startActivity(intent);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A file URI returns its own path. Any other URI is queried for its DATA column. The result is
	 * null when the query returns no cursor or no rows.
	 */
	public String getImagePath(Uri uri) {
		String path = null;
		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		if (cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(columnIndex);
		}
		// The cursor is closed on both the empty and the found path before returning.
		cursor.close();
		return path;
	}
}

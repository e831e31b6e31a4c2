/*
 * Lets the user supply a licence photo and upload it. initData creates the upload dialog and
 * requests any existing licence, and onResume asks for an upload token while none is held. Tapping
 * the photo area opens a bottom dialog to take a picture or pick one from the gallery. Results
 * return through onActivityResult under request codes 1000 for the camera, 1001 for the crop and
 * 1002 for the gallery. Camera shots always go to the cropper, gallery images only when
 * ImageUtils.needsCrop says so, and the chosen file ends up in licenseFile. The next button
 * uploads licenseFile with the token, or opens MainActivity directly when no photo was chosen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.io.File;

/** 
 * 资料补充第一步  上传执照Activity
 *
 */
public class UploadLicenseActivity extends BaseActivity {

	protected static final String TAG = "UploadLicenseActivity";
	private Context activityContext = this;			//本Activity上下文
	
	private TextView titleView;						//标题栏文字
	TextView photoHint;								//营业执照文字
	private RelativeLayout photoLayout;				//营业执照布局
	private Button nextButton;						//下一步按钮
	ImageView photoView;							//营业执照拍照
	ImageView photosView;							//营业执照照片
	Dialog uploadDialog;							//上传加载对话框
	/**
	 * Starts empty; onResume asks for a token whenever this is still empty, and uploadImage passes
	 * whatever value it holds at call time.
	 */
	String uploadToken = "";						//上传七牛Token
	/**
	 * Null until a photo is chosen; the next button uses this to decide between uploading and
	 * moving on to MainActivity.
	 */
	private File licenseFile;						//执照上传路径
    private File cameraFile;                        //照相文件路径
    private File cropFile;                          //裁剪文件路径
    private Uri pickedUri;                          //图库选择Uri
    
	@Override
	void initView() {
		setContentView(R.layout.activity_photoset);
		titleView = (TextView) findViewById(R.id.tv_photoset_title);
		photoHint = (TextView) findViewById(R.id.tv_photoset_photo);
		
		photoLayout = (RelativeLayout) findViewById(R.id.rl_photoset_photo);		
		photoView = (ImageView) findViewById(R.id.iv_photoset_photo);
		photosView = (ImageView) findViewById(R.id.iv_photoset_photos);
		nextButton = (Button) findViewById(R.id.bt_photoset_next);
		
		photoLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
	}
	
	@Override
	void initData() {
		uploadDialog = DialogFactory.createMessageDialog(activityContext, "上传中...");
		fetchLicenseInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_photoset_title:
			finish();
			break;
		case R.id.rl_photoset_photo:
			showPictureDialog();
			break;
		case R.id.bt_photoset_next:
		    
		    // With no photo chosen there is nothing to upload, so the step is skipped:
		    // MainActivity opens and this screen finishes.
		    if (licenseFile==null) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                return;
            }
		    // The dialog is shown before the upload starts; the outcome goes to
		    // UploadLicenseUploadHandler, which receives this activity and the file.
		    uploadDialog.show();
		    uploadImage(licenseFile);
			break;
		default:
			break;
		}
	}
	
    /**
     * 营业执照拍照
     */
	private void showPictureDialog() {
        // Runs before the crop path is built under the shopimages folder. Each time the dialog
        // opens, a new crop path with a millisecond timestamp in its name is made, so every crop
        // writes a fresh file that startCrop and the 1001 result both use.
        BitmapUtil.initFileSystem();
        
        // 裁剪后照片路径
        cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/shopimages/"+System.currentTimeMillis()+"_crop.jpg");
        // 弹出拍照对话框
        Dialog dialog = DialogFactory.createBottomDialog(this, R.layout.alert_dialog_picturedialog);
        // The album, camera and cancel buttons each get a listener that holds this activity and
        // the dialog.
        dialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(new UploadLicenseConfirmListener(this,dialog));
        dialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(new UploadLicenseDialogListener(this,dialog));
        dialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).setOnClickListener(new UploadLicenseDismissListener(this,dialog));
        dialog.show();
	}
	
	/**
	 *  照相机回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
        LogUtil.info(TAG, "requestCode: " + requestCode);
        // Gallery result; the null check covers a pick that returns no Intent, such as a cancelled
        // one.
        if (requestCode == 1002 && data != null) {
            // 图库返回结果
            pickedUri = data.getData();
            // 判断是否需要裁剪
            if (ImageUtils.needsCrop(pickedUri, this)) {
                // Larger images go to the cropper, whose result returns under 1001 and replaces
                // licenseFile with cropFile.
                startCrop(pickedUri);
            } else {
                LogUtil.info(TAG, "照片很小，无需裁剪");
                // 使用原图
                try {
                    photosView.setVisibility(View.VISIBLE);
                    photoView.setVisibility(View.GONE);
                    photoHint.setVisibility(View.GONE);
                    photosView.setImageURI(pickedUri);
                    // Resolves the content Uri to a file path through the media store. If this
                    // throws, the trace is printed and licenseFile keeps its previous value,
                    // although the preview already shows the new image.
                    String pickedImagePath = getPathFromUri(pickedUri);
                    licenseFile = new File(pickedImagePath);
                    LogUtil.debug(TAG, "路径: "+licenseFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1000) {
            // 相机回调
            if (cameraFile != null && cameraFile.exists()) {
                LogUtil.info(TAG, "启动裁剪");
                startCrop(Uri.fromFile(cameraFile));
            } else {
                LogUtil.info(TAG, "取消拍照");
            }
        } else if (requestCode == 1001) {
            // 裁剪回调
            if (cropFile != null && cropFile.exists()) {
                licenseFile = cropFile;
                photosView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                photoHint.setVisibility(View.GONE);
                photosView.setImageURI(Uri.fromFile(licenseFile));
            }
        }
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Once a token is held, the request is skipped, so returning to this screen does not fetch
		// again.
		if (TextUtils.isEmpty(uploadToken)) {
			fetchUploadToken();
		}
	}
	
	/** 
	 *  向服务器获取七牛上传Token
	 */
	final void fetchUploadToken() {
		NetworkUtil.sendRequest(
				UploadLicenseActivity.this, 
				"http://mapp.shop.example/businessData/Imagekeys", 
				null, 
				new UploadLicenseHashCallback(this)
				);
	}
	
	/**    
	 *  上传图片
	 */
	void uploadImage(File file) {
		// Sends the file with the current uploadToken; the result goes to
		// UploadLicenseUploadHandler together with this activity and the file.
		com.qiniu.io.IO.putFile(uploadToken, null, file, new com.qiniu.io.PutExtra(),
				new UploadLicenseUploadHandler(this,file)
		);
	}
	
	/** 
	 *  向服务器获取营业执照图片与信息
	 */
	final void fetchLicenseInfo() {
		NetworkUtil.sendRequest(
				activityContext, 
				"http://mapp.shop.example/Bapp2_4/getAccessLicense", 
				null, 
				new UploadLicenseImageCallback(this)
				);
	}
	
	/**
	 * Returns the DATA column of the first row the media store gives for this Uri, or null when
	 * the query returns no rows.
	 */
	public String getPathFromUri(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        String filePath = null;
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();        
        return filePath;
    }
	
	/** 
	 *  裁剪照片
	 */
	private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The 8:5 aspect matches the 640x400 output: 640 / 8 = 80, and 80 * 5 = 400.
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 5);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 400);
        // With return-data false, the cropped image comes back as the file at cropFile, not inside
        // the result Intent, so cropFile must already be set, as showPictureDialog does.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); 
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 1001);
    }
	
	/** 
	 *  拍照
	 */
	final void openCamera() {
		// Each shot gets a new timestamped file, and the 1000 result checks that this file exists
		// before cropping it.
		cameraFile = new File(Environment.getExternalStorageDirectory() + "/shopimages/", System.currentTimeMillis()+".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		startActivityForResult(intent, 1000);
	}
	
    /**
	 *  相册选取
	 */
	final void openGallery() {
		 Intent albumIntent = new Intent(
				  Intent.ACTION_PICK, 
				  null
				);
		 // Limits the pick to images in external media; the choice comes back as a content Uri
		 // under 1002.
		 albumIntent.setDataAndType(
				 MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				 "image/*"
				);
		 startActivityForResult(
				   albumIntent, 
				   1002
				);
	}
}

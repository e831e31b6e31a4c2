/*
 * Shows the shop's business profile and lets the user replace its logo. Each onResume reloads the
 * profile and, while imageKey is still empty, asks the server for upload keys. The logo flow is a
 * chain of activity results: gallery (1002) or camera (1000), then an optional square crop (1001).
 * uploadLogoFile then sends the file to Qiniu storage under imageKey, and submitShopLogo reports a
 * key to the shop service. captureFile and cropFile carry state between these steps and are kept
 * in the saved instance state, so the chain survives the activity being recreated while another
 * app is in front.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;

import java.io.File;

public class BusinessDataActivity extends BaseActivity {
    private Context context = this;
    private static final String TAG = "BusinessDataActivity";
    CircleImageView civShopLogo;
    TextView tvShopName, tvAverageSpend, tvVocation, tvPhone, tvAddress, tvDistrictName, tvSynthesis, tvWriteFloor;
    LinearLayout llSynthesize;
    /**
     * Starts empty, so the first onResume always fetches keys. uploadLogoFile passes its current
     * value as the storage key.
     */
    String imageKey = "";
    /**
     * Where the crop step writes its output. On the small-image path it instead points at the
     * picked image itself.
     */
    File cropFile;
    private File captureFile;
    /**
     * True until the first loadBusinessInfo call, which is the only one that shows the loading
     * dialog.
     */
    private boolean progressShown = true;

    @Override
    void initView() {
        setContentView(R.layout.activity_businessdata);
        findViewById(R.id.tv_businessdata_back).setOnClickListener(this);
        findViewById(R.id.tv_businessdata_text).setOnClickListener(this);
        civShopLogo = (CircleImageView) findViewById(R.id.cciv_businessdata_shoplogo);
        civShopLogo.setOnClickListener(this);
        tvShopName = (TextView) findViewById(R.id.tv_businessdata_shopname);
        tvAverageSpend = (TextView) findViewById(R.id.tv_businessdata_averageSpend);
        tvVocation = (TextView) findViewById(R.id.tv_businessdata_vocation);
        tvPhone = (TextView) findViewById(R.id.tv_businessdata_phone);
        tvAddress = (TextView) findViewById(R.id.tv_businessdata_addr);

        llSynthesize = (LinearLayout) findViewById(R.id.ll_businessdata_synthesize);
        tvDistrictName = (TextView) findViewById(R.id.btn_businessdata_districtname);
        tvSynthesis = (TextView) findViewById(R.id.btn_businessdata_synthesis);
        tvWriteFloor = (TextView) findViewById(R.id.btn_businessdata_writeFloor);

    }

    @Override
    void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_businessdata_back:
                finish();
                break;
            case R.id.tv_businessdata_text:
                Intent intent = new Intent(getApplicationContext(), ImproveDataManualAddActivity.class);
                intent.putExtra("from", "settings2");
                startActivity(intent);
                break;
            case R.id.cciv_businessdata_shoplogo:
                showPhotoDialog();
                break;
        }
    }

    final void loadBusinessInfo() {
        // 仅首次加载时显示进度框
        if (progressShown) {
            progressShown = false;
            loadingDialog.show();
        }
        // Sent with no parameters on every resume. Only the first call shows the dialog.
        NetworkUtil.sendRequest(this, "http://mapp.shopservice.example/Bapp/set_business_info", null, new BusinessDataLoadListener(this));
    }

    private void showPhotoDialog() {
        BitmapUtil.clearCache();
        // A new millisecond-stamped name such as <millis>_crop.jpg is made each time the dialog
        // opens, before either source is chosen, because both the camera and gallery paths crop
        // into this file.
        cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/shopservice/"
                + System.currentTimeMillis()
                + "_crop.jpg");
        Dialog dialog = DialogFactory.createBottomDialog(this, R.layout.alert_dialog_picturedialog);
        dialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(new BusinessDataFirstOptionListener(this, dialog));
        dialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(new BusinessDataSecondOptionListener(this, dialog));
        dialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).setOnClickListener(new BusinessDataCancelListener(this, dialog));
        dialog.show();
    }

    final void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker returns the chosen image's URI in the result data, which the 1002 branch of
        // onActivityResult reads.
        startActivityForResult(photoPickerIntent, 1002);
    }

    final void captureImage() {
        captureFile = new File(Environment.getExternalStorageDirectory() + "/shopservice/",
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image into captureFile instead of
        // returning a thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, 1000);
    }

    private Uri imageUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only paths are saved, as strings. onRestoreInstanceState rebuilds the File objects, so a
        // result that arrives after recreation still finds them.
        if (captureFile != null) outState.putString("captureFile", captureFile.getAbsolutePath());
        if (cropFile != null) outState.putString("cropFile", cropFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String capturePath = savedInstanceState.getString("captureFile");
        if (capturePath != null) captureFile = new File(capturePath);
        String cropPath = savedInstanceState.getString("cropFile");
        if (cropPath != null) cropFile = new File(cropPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info(TAG, "requestCode: " + requestCode);
        if (requestCode == 1000) {
            // resultCode is not consulted. A cancelled capture writes no file, so the file's
            // existence alone decides whether to crop.
            if (!captureFile.exists()) {
                LogUtil.info(TAG, "取消拍照");
            } else {
                LogUtil.info(TAG, "启动裁剪");
                startCrop(Uri.fromFile(captureFile));
            }
        }else if (requestCode == 1001) {
            if (cropFile != null && cropFile.exists()) {
                uploadLogoFile(cropFile);
            }
        }else if (requestCode == 1002) {
            if (data != null) {
                imageUri = data.getData();
                if (imageUri.toString().split(":")[0].equals("file")) {
                    ToastUtil.showShort(context, "照片非法，请重新选择");
                }else {
                    if (ImageUtils.needsCrop(imageUri, this)) {//是大图
                        startCrop(imageUri);
                    } else {
                        LogUtil.info(TAG, "照片很小，无需裁剪");
                        try {
                            // cropFile is replaced with the original image's path, so the
                            // uncropped picture is uploaded. Any failure here is only printed, and
                            // nothing is uploaded.
                            cropFile = new File(ImageUtils.getRealPath(context, imageUri));
                            LogUtil.debug(TAG, "路径: " + cropFile.getAbsolutePath());
                            uploadLogoFile(cropFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
    private void uploadLogoFile(File cropFile) {
        loadingDialog.show();
        // The callback receives this activity. The loading dialog shown above stays up until some
        // later code dismisses it.
        com.qiniu.io.IO.putFile(imageKey, null, cropFile, new com.qiniu.io.PutExtra(), new LogoUploadCallback(this));
    }

    /**
     * The parameter shadows the imageKey field, so the value posted as cover is the argument, not
     * the field.
     */
    void submitShopLogo(String imageKey) {
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.put("cover", imageKey);
        NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shopservice.example/BusinessData/submit_business_logo", requestParams, new ImageUploadCallback(this, imageKey));
    }

    /**
     * Asks for a 1:1 crop scaled to 400 by 400 pixels, written as JPEG into cropFile instead of
     * returned in the result. The result comes back under request code 1001.
     */
    private void startCrop(Uri dataUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(dataUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, (Uri.fromFile(cropFile)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keys are fetched only while imageKey is empty, but the profile reloads on every resume.
        if (TextUtils.isEmpty(imageKey))
            fetchImageKeys();
        loadBusinessInfo();
    }

    final void fetchImageKeys() {
        NetworkUtil.sendRequest(this, "http://mapp.shopservice.example/businessData/Imagekeys", null, new ShopTokenCallback(this));
    }
}

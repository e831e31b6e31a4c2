/*
 * Creates a new product, or edits one passed in the "edit" extra, covering the name, the price, a
 * cover image and one or more classes. The cover comes from the album or the camera, is cropped to
 * 640x400 when needed, and is shown in coverImage. On submit, the image as drawn is turned into
 * PNG bytes and uploaded with the upload key requested at start. For a new product, submit only
 * starts that upload; createProduct then posts the fields together with coverUrl. For an edit, the
 * fields are posted at once when no new image was picked, otherwise the image is uploaded first.
 * selectedClasses is shared by the inner adapter, the class picker and both request builders.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.BitmapUtil;
import com.velrania.hotshops.util.DensityUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class ProductAddActivity extends BaseActivity {
	private static final String TAG = "ProductAddActivity";

	private EditText titleInput;
	EditText priceInput;
	private TextView titleView;
	private SmartImageView coverImage;
	private Intent resultIntent;
	ListView classesList;
	ProductClassAdapter classAdapter;

	ScrollView scrollView;

	private Uri imageUri;

	private File cropFile;
	/**
	 * Starts with an empty path; takePhoto assigns the real file, and onActivityResult checks that
	 * file's existence.
	 */
	private File captureFile = new File("");
	ArrayList<ProductClass> selectedClasses;

	String productName = "", coverUrl, price = "";
	ProgressDialog progressDialog;

	/**
	 * submit refuses to upload while this is empty; fetchUploadKeys requests the key when the
	 * screen starts.
	 */
	String uploadKey = "";
	/** 点击编辑时传来的商品，若为空则是新创建的商品 */
	Product product;

	
	/**
	 * 初始化分类集合
	 */
	public ProductAddActivity() {
		selectedClasses = new ArrayList<ProductClass>();
	}

	
	/**
	 * 创建ProgressDialog
	 */
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		// The dialog cannot be dismissed by touching outside, so a stray tap cannot hide an upload
		// in progress. It is shown before each image upload.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle("\u63d0\u793a");
		progressDialog.setMessage("\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
	}

	/**
	 * 接收数据
	 */
	private void loadEditProduct() {
		// 编辑时传过来的商品，有则填充界面，没有则不用
		product = (Product) getIntent().getSerializableExtra("edit");
		// Uses views assigned in initView, so initView must run first. When editing,
		// selectedClasses is replaced by the product's own list, and the adapter reads that field
		// on every call, so its rows follow the replacement.
		if (product != null) {
			titleView.setText("\u7f16\u8f91\u5546\u54c1");
			coverImage.setImageUrl(product.getCover());
			titleInput.setText(product.getTitle());
			priceInput.setText(product.getPrice());
			selectedClasses = product.getClassBelongs();
		}
	}

	@Override
	void initData() {
		loadEditProduct();
		fetchUploadKeys();
	}

	/**
	 * 获取key
	 * 
	 */
	final void fetchUploadKeys() {
		NetworkUtil.sendRequest(this, "http://api.shop.example/businessData/Imagekeys", null,new ProductAddCallback(this));

	}

	/**
	 * 初始化View
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_product_add);
		initProgressDialog();

		scrollView = (ScrollView) findViewById(R.id.sv_productadd);// 滑动布局
		priceInput = (EditText) findViewById(R.id.et_productadd_price);
		classesList = (ListView) findViewById(R.id.lv_productadd_classes);
		titleInput = (EditText) findViewById(R.id.et_productadd_title);
		findViewById(R.id.tv_productadd_submit).setOnClickListener(this);// 提交
		// The title view doubles as the back control, and onClick finishes the screen for it.
		findViewById(R.id.tv_productAdd_title).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_productAdd_title);
		coverImage = (SmartImageView) findViewById(R.id.siv_productadd_pic);// 取图片
		coverImage.setOnClickListener(this);

		classAdapter = new ProductClassAdapter();
		classesList.setAdapter(classAdapter);
		classesList.setOnTouchListener(new ProductAddTouchListener(this));

		priceInput.addTextChangedListener(new PriceInputWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_productAdd_title:
			finish();
			break;
		case R.id.tv_productadd_submit:
			submit();// 提交方法
			break;
		case R.id.siv_productadd_pic:
			showPicturePicker();// 取图片方法
			break;
		default:
			break;
		}
	}

	/**
	 * 提交方式，根据产品的编辑情况，进行不同的操作
	 */
	private void submit() {
		// 先检测内容是否为空
		if (!validateInput()) {
			LogUtil.info(TAG, "\u6821\u9a8c\u5931\u8d25");
			return;
		} else if (TextUtils.isEmpty(uploadKey)) {
			ToastUtil.showShort(this, "\u4e0a\u4f20\u5931\u8d25");
			return;
		} else if (TextUtils.isEmpty(uploadKey)) {
			LogUtil.info(TAG, "\u4e03\u725bkey\u7a7a");
			return;
		}

		// 获取imageview中的内容，发送给七牛
		coverImage.setDrawingCacheEnabled(true);
		Bitmap imageBitmap = Bitmap.createBitmap(coverImage.getDrawingCache());
		coverImage.setDrawingCacheEnabled(false);

		// 封装要上传的图片数据
		com.qiniu.utils.InputStreamAt imageData = new com.qiniu.utils.InputStreamAt(toPngBytes(imageBitmap));
		LogUtil.info(TAG, "\u4e0a\u4f20\u56fe\u7247");

		// 编辑状态，不用创建
		if (product != null) {
			updateProduct(imageData);// 商品更新
		} else {// 创建商品
			progressDialog.show();
			com.qiniu.io.IO.put(uploadKey, null, imageData, new com.qiniu.io.PutExtra(), new UploadCallback(this));
		}
	}

	/**
	 * 编辑商品时的更新方法：未选新图片则直接更新数据，否则先上传图片
	 */
	void updateProduct(com.qiniu.utils.InputStreamAt imageData) {
		// resultIntent is assigned only in onActivityResult, to whatever Intent came back. While
		// it is null, the fields are posted with an empty cover and no upload happens.
		if (resultIntent == null) {// 不用上传图片，直接更新数据
			RequestParams params = new RequestParams();
			String id = product.getId();
			LogUtil.info(TAG, "\u65e0\u56fe\u66f4\u65b0 id: " + id);
			params.put("id", id);
			params.put("title", productName);

			params.put("cover", "");// 封面
			String classIds = joinClassIds();
			LogUtil.info(TAG, "classesIds: " + classIds + "  classid:" + product.getClassId());
			params.put("classes_id", classIds);// 分类的id

			params.put("price", price);
			params.put("goodsstatus", product.getStatus() + "");// 状态
			params.put("type", "1");
			params.put("is_hottxt", product.getIsRecommend() + "");// 是否精选
			LogUtil.info(TAG,("title: " + productName + ", classes_id: " + joinClassIds()));
			LogUtil.info(TAG, "\u65e0\u56fe\u66f4\u65b0 id: " + product.getId());
			// imageData is handed to EditProductCallback even on this path.
			NetworkUtil.sendRequest(getApplicationContext(),"http://api.shop.example/businessData/Upgoods", params,new EditProductCallback(this, imageData));
		} else {// 提交新图片，参数直接传递uploadKey
			progressDialog.show();
			// The same upload as for a new product, but the reply goes to the edit callback.
			com.qiniu.io.IO.put(uploadKey, null, imageData, new com.qiniu.io.PutExtra(),new ProductEditUploadCallback(this));
		}

	}

	// 将图片压缩为PNG字节数组
	public byte[] toPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality argument 100 for this format.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	// 检查输入内容是否完整
	private boolean validateInput() {
		boolean flag = false;
		productName = titleInput.getText().toString().trim();
		price = priceInput.getText().toString().trim();

		// The checks run in this order and stop at the first failure with a single toast.
		// productName and price are captured even when validation fails.
		if (coverImage.getDrawable() == null) {
			ToastUtil.showShort(this, "\u8bf7\u4e0a\u4f20\u56fe\u7247\u540e\u53d1\u5e03");
		} else if (TextUtils.isEmpty(productName)) {
			ToastUtil.showShort(this, "\u8bf7\u8f93\u5165\u5546\u54c1\u540d\u79f0");
		} else if (TextUtils.isEmpty(price)) {
			ToastUtil.showShort(this, "\u8bf7\u8f93\u5165\u5546\u54c1\u4ef7\u683c");
		} else if (selectedClasses.size() == 0) {
			ToastUtil.showShort(getApplicationContext(), "\u8bf7\u9009\u62e9\u5206\u7c7b");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 创建商品，调用网络请求
	 */
	final void createProduct() {
		RequestParams params = new RequestParams();
		params.put("title", productName);

		params.put("goodsstatus", "1");
		params.put("is_hottxt", "0");
		params.put("classes_id", joinClassIds());
		params.put("price", price);
		// coverUrl is not set in this method; it must already hold the uploaded cover's address
		// when this runs.
		params.put("cover", coverUrl);

		NetworkUtil.sendRequest(getApplicationContext(),"http://api.shop.example/businessData/Creategoods", params,new UploadProductCallback(this));
	}

	/**
	 * 拼接所选分类的id
	 * @return 分类的id
	 */
	final String joinClassIds() {
		// For example, classes with ids 3, 7 and 9 give "3,7,9", a single class gives its id
		// alone, and an empty list gives "". validateInput blocks submit in that last case.
		String ids = "";
		for (int i = 0; i < selectedClasses.size(); i++) {
			if (i != 0) {
				ids += "," + selectedClasses.get(i).getId();
			} else {
				ids += selectedClasses.get(i).getId();
			}
		}
		return ids;
	}

	final void showClassPicker() {// 分类选择窗口
		// A new dialog and a new adapter are built on every call; the item listener receives the
		// dialog.
		Dialog classPickerDialog = DialogFactory.createBottomDialog(this,R.layout.alert_dialog_productadd_class);

		ListView classListView = (ListView) classPickerDialog.findViewById(R.id.lv_dialog_productadd_class);
		classListView.setAdapter(new com.velrania.hotshops.activity.ProductClassAdapter(this));
		classListView.setOnItemClickListener(new ClassPickItemClickListener(this, classPickerDialog));
		classPickerDialog.show();
	}

	// 选择图片窗口
	private void showPicturePicker() {
		BitmapUtil.initFileSystem();
		// cropFile gets a fresh timestamped name each time the picker opens, and cropImage writes
		// into it, so the picker must have been opened before any crop.
		cropFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/shopimages/"+ System.currentTimeMillis() + "_crop.jpg");

		Dialog dialog = DialogFactory.createBottomDialog(this,R.layout.alert_dialog_picturedialog);
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_album).setOnClickListener(new ProductAddConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_takeapicture).setOnClickListener(new ProductAddSecondClickListener(this, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_picturedialog_cancel).setOnClickListener(new DialogDismissClickListener4(this, dialog));
		dialog.show();
	}

	/**
	 * ①从手机中取图片
	 */
	final void pickFromAlbum() {
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);

		intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 1002 selects the album branch in onActivityResult.
		startActivityForResult(intentFromGallery, 1002);
	}

	/**
	 * ②从相机中取图片
	 */
	final void takePhoto() {
		captureFile = new File(Environment.getExternalStorageDirectory() + "/shopimages/", System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes straight to captureFile, so this path never reads the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
		startActivityForResult(intent, 1000);
	}

	// 回调处理图片，
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stored for every request code, including cancelled ones; updateProduct uses it to decide
		// whether a new cover must be uploaded.
		resultIntent = data;
		LogUtil.info(TAG, "requestCode: " + requestCode);
		// 1000 means a camera photo, which then goes to the crop step. A photo whose file does not
		// exist is treated as cancelled.
		if (requestCode == 1000) {// 从相机调用的图片
			if (!captureFile.exists()) {
				LogUtil.info(TAG, "\u53d6\u6d88\u62cd\u7167");
				return;
			}
			LogUtil.info(TAG, "\u542f\u52a8\u88c1\u526a");
			cropImage(Uri.fromFile(captureFile));
		} else if (requestCode == 1001) {// 裁剪后的图片
			// The cover is shown only if the crop tool actually wrote the file; otherwise the
			// previous cover stays.
			if (cropFile != null && cropFile.exists()) {
				coverImage.setImageURI(Uri.fromFile(cropFile));
			}
		} else if (requestCode == 1002) {// 从相册中选取的图片
			if (data == null) {
				return;
			}
			imageUri = data.getData();
			
			// Small album images are shown as they are; larger ones go through the same crop as
			// camera photos.
			if (ImageUtils.needsCrop(imageUri, this)) {
				cropImage(imageUri);
			} else {
				LogUtil.info(TAG, "\u7167\u7247\u5f88\u5c0f\uff0c\u65e0\u9700\u88c1\u526a");
				coverImage.setImageURI(imageUri);
			}
		}
	}

	/**
	 * 裁剪图片
	 * @param image
	 */
	private void cropImage(Uri image) {// 图片的Uri
		final Intent intent = new Intent("com.android.camera.action.CROP");// 裁剪
		intent.setDataAndType(image, "image/*");// 数据及其类型，“crop”当前正在裁剪图片
		intent.putExtra("crop", "true");
		// An 8:5 box with a 640x400 output keeps the same ratio, so the cropped image is not
		// stretched.
		intent.putExtra("aspectX", 8);// 裁剪框比例
		intent.putExtra("aspectY", 5);
		intent.putExtra("outputX", 640);// 输出图片尺寸
		intent.putExtra("outputY", 400);
		// With return-data false, the crop tool saves to cropFile instead of returning the bitmap
		// in the Intent, which is why the 1001 branch reads the file.
		intent.putExtra("return-data", false);// 是否返回数据
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));// 输出文件地址
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);// 面部识别，关掉
		startActivityForResult(intent, 1001);
	}

	/**
	 * 发布时已选分类列表的适配器
	 */
	class ProductClassAdapter extends BaseAdapter {
		final ProductAddActivity activity = ProductAddActivity.this;

		private ProductClassAdapter() {
		}

		@Override
		public int getCount() {
			// One row per selected class plus a trailing add row. With two classes the count is 3
			// and position 2 is the add button; with none, only the add row appears.
			return selectedClasses.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are discarded because the rows come in two kinds, so every call
			// builds a fresh view.
			convertView = null;

			if (position == selectedClasses.size()) {
				// The add row is built in code with a 40dp height, and its click goes to
				// AddClassClickListener.
				convertView = new TextView(getApplicationContext());
				((TextView) convertView).setText("\u6307\u5b9a\u5206\u7c7b");
				((TextView) convertView).setTextSize(20);
				((TextView) convertView).setHeight(DensityUtil.dpToPx(	getApplicationContext(), 40));
				((TextView) convertView).setGravity(Gravity.CENTER);
				((TextView) convertView).setBackgroundResource(R.drawable.selector_validateresult_usecoupon);
				((TextView) convertView).setTextColor(Color.WHITE);
				((TextView) convertView).setOnClickListener(new AddClassClickListener(this));
			} else {
				convertView = getLayoutInflater().inflate(R.layout.item_productadd_class, parent, false);
				TextView className = (TextView) convertView.findViewById(R.id.tv_item_productadd_classname);
				ImageView deleteBtn = (ImageView) convertView.findViewById(R.id.tv_item_productadd_classdel);

				className.setText(selectedClasses.get(position).getName());
				// The delete listener receives this row's position, which is an index into
				// selectedClasses.
				deleteBtn.setOnClickListener(new RemoveClassClickListener(this, position));
			}
			return convertView;
		}

	}
}

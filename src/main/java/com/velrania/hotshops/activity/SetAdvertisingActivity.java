/*
 * Lets the user type a slogan over the chosen background image, then uploads the image and submits
 * the page details. initData reads the image path and page fields from the Intent, and shows the
 * decoded image, the logo and the shop name. onResume requests an upload token for as long as none
 * is held. OK checks the input, shows the upload dialog and uploads the bitmap with that token.
 * submitEdit then sends the page fields, including bgImage, which this class never assigns itself.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.FileSizeUtil;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.circleimageview.CircleImageView;

/**
 * 添加广告语
 */
public class SetAdvertisingActivity extends BaseActivity {
	private static final String TAG = "SetAdvertisingActivity";
	Context context = this;
	Dialog uploadDialog;
	/**
	 * An empty string means no token is held yet; onResume keeps requesting one until it is no
	 * longer empty.
	 */
	String uploadToken = "";
	String bgImage;
	String imagePath;
	String advertisement;
	String notes;
	String title;
	String shopName;
	String createTime;
	String logoUrl;
	/**
	 * initData overwrites this value with the Intent extra, which may be null; submitEdit turns
	 * null or empty into "".
	 */
	String id = "";
	int mark;
	/**
	 * 背景图imageview
	 */
	private ImageView backgroundImage;
	/**
	 * logo：ciecleimageView
	 */
	private CircleImageView logoView;
	/**
	 * 店铺名称
	 */
	private TextView shopNameView;
	/**
	 * 广告语
	 */
	private EditText sloganEdit;
	/**
	 * The bitmap is decoded once in initData and reused for the upload. It stays null when no path
	 * was given.
	 */
	private Bitmap bitmap;

	@Override
	void initView() {
		setContentView(R.layout.activity_setadvertising);
		findViewById(R.id.tv_setadvertising_title).setOnClickListener(this);
		findViewById(R.id.tv_setadvertising_ok).setOnClickListener(this);
		backgroundImage = (ImageView) findViewById(R.id.rl_setadvertising_imgbg);
		logoView = (CircleImageView) findViewById(R.id.ci_setadvertising_logo);
		shopNameView = (TextView) findViewById(R.id.tv_setadvertising_shopname);
		sloganEdit = (EditText) findViewById(R.id.et_setadvertising_advertisement);
	}

	@Override
	void initData() {
		imagePath = getIntent().getStringExtra("uri");
		mark = getIntent().getIntExtra("mark", 2);
		notes = getIntent().getStringExtra("notes");
		title = getIntent().getStringExtra("ftitle");
		shopName = getIntent().getStringExtra("shopName");
		createTime = getIntent().getStringExtra("creattime");
		logoUrl = getIntent().getStringExtra("shoplogo");
		id = getIntent().getStringExtra("id");
		advertisement = getIntent().getStringExtra("advertisement");
		if (!TextUtils.isEmpty(advertisement)) {
			sloganEdit.setText(advertisement);
		}
		if (!TextUtils.isEmpty(imagePath)) {
			bitmap = ImageUtils.decodeFile(imagePath);
			backgroundImage.setImageBitmap(bitmap); // 背景设置为刚选择的图片
		}
		if (!TextUtils.isEmpty(logoUrl)) {
			ImageLoader.getInstance().displayImage(logoUrl, logoView);
		}
		LogUtil.debug(TAG,imagePath + "--------" + logoUrl);
		shopNameView.setText(shopName); // 设置店铺名称
		uploadDialog = DialogFactory.createMessageDialog(context, "上传中...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_setadvertising_title:
			finish();
			break;
		case R.id.tv_setadvertising_ok:
			// Without a path the bitmap was never decoded, so there would be nothing to upload.
			if (TextUtils.isEmpty(imagePath)) {
				ToastUtil.showShort(context, "sturi不能为空!");
				return;
			}
			// The slogan is read from the edit box at click time and replaces any value that came
			// from the Intent.
			advertisement = sloganEdit.getText().toString();
			// Only an empty box is rejected; a slogan made only of spaces gets through.
			if (advertisement.length() <= 0) {
				ToastUtil.showShort(context, "广告语不能为空!");
				return;
			}
			uploadDialog.show();
			uploadImage();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		// The token is requested only while it is empty, so coming back to this screen after a
		// successful fetch sends no new request.
		if (TextUtils.isEmpty(uploadToken)) {
			fetchUploadToken();
		}
		super.onResume();
	}
	final void fetchUploadToken() {
		NetworkUtil.sendRequest(this, "http://app.server.example/businessData/Imagekeys", null,new SetAdvertisingResultCallback(this));
	}

	/**
	 * 上传图片
	 */
	private void uploadImage() {
		// The upload uses the in-memory bitmap compressed at quality 90, not the original file at
		// imagePath.
		byte[] bytes = FileSizeUtil.compressBitmap(bitmap, 90);
		com.qiniu.utils.InputStreamAt uploadData = new com.qiniu.utils.InputStreamAt(bytes);
		com.qiniu.io.IO.put(uploadToken, null, uploadData, new com.qiniu.io.PutExtra(), new SetAdvertisingUploadCallback(this));
	}
	
	final void submitEdit(){
		RequestParams params = new RequestParams();
		// Setting the id to "" stops the concatenation below from sending the text "null" when id
		// is null.
		if (StringUtil.isEmpty(id)) {
			id = "";
		}
		params.put("id", ""+id);
		params.put("maintitle", shopName);
		params.put("subhead", title);
		params.put("remarkse", notes);
		params.put("creattime", createTime);
		params.put("bg_image", bgImage);
		params.put("slogan", advertisement);
		
		NetworkUtil.sendRequest(context, "http://app.server.example/BusinessData/edit_custommodel_shakeView", params,new SetAdvertisingSubmitCallback(this));
	}
}

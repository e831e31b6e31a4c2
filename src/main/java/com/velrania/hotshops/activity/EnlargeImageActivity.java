/*
 * Shows one image full screen and closes when it is tapped. initView reads an image location and a
 * message type from the intent. Type 2 loads the location through the shared ImageLoader with a
 * listener given the activity. Type 3 decodes it as a local file and hides the progress bar at
 * once. Any other type, including the default 0 when no type is passed, only shows a "cannot load
 * image" toast.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.ToastUtil;

public class EnlargeImageActivity extends BaseActivity {
	protected static final String TAG = "EnlargeImageActivity";
	ProgressBar progressBar;
	private String messageImageUrl;
	private ImageView imageView;
	private int messageType;
	private Context context = EnlargeImageActivity.this;

	@Override
	void initData() {

	}

	@Override
	void initView() {
		setContentView(R.layout.activity_enlargeimage);
		progressBar = (ProgressBar) findViewById(R.id.pb_enlargeimage_pb);
		imageView = (ImageView) findViewById(R.id.iv_enlargeimage_enlarimageshow);

		imageView.setOnClickListener(this);

		messageImageUrl = getIntent().getStringExtra("messageimg");
		messageType = getIntent().getIntExtra("msgType", 0);
		switch (messageType) {
		case 2:
			// The progress bar is left visible here; the load listener receives the activity and
			// handles the outcome.
			ImageLoader.getInstance().displayImage(messageImageUrl, imageView,
					new EnlargeImageLoadListener(this));
			break;

		case 3:
			// Decoding happens on the calling thread before the view is shown.
			Bitmap bitmap = ImageUtils.decodeFile(messageImageUrl);
			imageView.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
			break;

		default:
			ToastUtil.showShort(context, "无法加载图片");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the image's own id is handled; the image is the only view given this listener.
		case R.id.iv_enlargeimage_enlarimageshow:
			finish();
			break;

		}
	}
}

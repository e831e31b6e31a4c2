/*
 * Collects free-text feedback along with the device model, OS release and app version, and posts
 * them to the server's feedback address. initView binds the views and click handlers, and initData
 * then fills the three device fields and shows them on screen. submitFeedback reads those same
 * fields when it builds the request, so they hold whatever fillDeviceInfo managed to set. The
 * response goes to FeedbackResponseHandler.
 */
package com.velrania.hotshops.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

	private static final String TAG = "FeedbackActivity";
	private TextView tvDeviceInfo;
	private EditText etFeedbackContent;
	private Button btnFeedbackSumbit;

	/**
	 * Counts submissions against the limit in submitFeedback; at 5 or more, every submit is
	 * refused before any other check runs.
	 */
	int submitCount = 0;

	private String phoneModel;
	private String phoneSystem;
	private String appVersion;

	@Override
	void initView() {
		// Must run before setContentView, because Android refuses to request window features once
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		findViewById(R.id.tv_feed_back).setOnClickListener(this);
		tvDeviceInfo = (TextView) findViewById(R.id.tv_feedback_deviceinfo);
		etFeedbackContent = (EditText) findViewById(R.id.et_feedback_content);

		btnFeedbackSumbit = (Button) findViewById(R.id.bt_feedback_sumbit);
		btnFeedbackSumbit.setOnClickListener(this);
	}

	/** 获取手机型号，手机系统版本，应用版本 */
	private void fillDeviceInfo() {
		try {
			phoneModel = Build.MODEL;
			phoneSystem = Build.VERSION.RELEASE;
			PackageManager pm = getPackageManager();
			// If the app's own package is not found, appVersion stays null and the device text is
			// never shown, although model and system were already set.
			PackageInfo pack = pm.getPackageInfo(getPackageName(), 0);
			appVersion = pack.versionName;
			tvDeviceInfo.setText("设备：" + phoneModel + "    系统：" + phoneSystem + "    客户端版本：" + appVersion);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_feed_back:
			finish();
			break;
		case R.id.bt_feedback_sumbit:
			submitFeedback();
			break;
		}
	}

	/** 提交反馈 */
	public void submitFeedback() {
		if (submitCount >= 5) {
			Toast.makeText(FeedbackActivity.this.getApplicationContext(), "您提交的次数过多！", Toast.LENGTH_LONG).show();
			return;
		}
		String content = etFeedbackContent.getText().toString();
		// Empty content is rejected before the network check, so a user who is offline with an
		// empty box sees the empty-content message first.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showShort(this, "内容不能为空");
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this.getApplicationContext(), "提交失败，请检查网络连接", Toast.LENGTH_LONG).show();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("phone_model", phoneModel);
		params.put("phone_system", phoneSystem);
		params.put("phone_version", appVersion);
		params.put("content", content);
		// Every feedback request carries the fixed type "3" alongside the device fields and the
		// content.
		params.put("type", "3");

		NetworkUtil.sendRequest(this, "http://api.merchant.example/businessData/feedback", params, new FeedbackResponseHandler(this));
	}

	@Override
	void initData() {
		fillDeviceInfo();
	}

}

/*
 * Binds a phone number to the account: the user types a number, requests a verification code by
 * SMS or voice, then submits the number and code. sendVerifyCode validates the typed number and
 * stores it in phone, and sendPhoneCode posts it. handleSendResult acts on the server's "data"
 * value: on success it starts the countdown and a 60-second delayed runnable, and requests the
 * voice code when codeType is 1. submitBinding checks the fields again and posts the binding
 * request.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

public class BindingPhoneActivity extends BaseActivity {

	protected static final String TAG = "BindingPhoneActivity";
	private EditText phoneInput;
	private EditText codeInput;
	private Button submitButton;
	private TextView titleView;
	TextView sendText;
	Button voiceButton;
	/**
	 * Holds the number captured when a code was last requested; requestVoiceCode uses this value
	 * rather than the current field text.
	 */
	private String phone;
	private Context context = this;
	/**
	 * Blocks further code requests; within this class it is cleared only by the failure branches
	 * of handleSendResult.
	 */
	boolean sending = false;
	int codeType = 1;
	/**
	 * Another reference to this activity, used only as the context for the voice code request.
	 */
	private Context hostContext = this;

	@Override
	void initView() {
		setContentView(R.layout.activity_bindingphone);

		phoneInput = (EditText) findViewById(R.id.et_bindingphone_phone);
		codeInput = (EditText) findViewById(R.id.et_bindingphone_num);
		sendText = (TextView) findViewById(R.id.tv_bindingphone_send);
		sendText.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.b_bindingphone_wancheng);
		submitButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_bindingphone_title);
		voiceButton = (Button) findViewById(R.id.b_include_voice_voice);
		titleView.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
	}

	@Override
	void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bindingphone_title:
			finish();
			break;
		case R.id.tv_bindingphone_send:
			sendVerifyCode(0);
			break;
		case R.id.b_bindingphone_wancheng: // 绑定
			submitBinding();
			break;
		case R.id.b_include_voice_voice:
			sendVerifyCode(1);
			break;
		default:
			break;
		}
	}

	private void sendVerifyCode(int type) {
		if (!sending) {
			this.codeType = type;
			// codeType and phone are updated only when nothing is pending, so the toasts below
			// report the earlier request's type.
			phone = phoneInput.getText().toString().trim();
			if (!StringUtil.isPhoneNumber(phone)) {
				ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
			} else {
				sendPhoneCode();
			}
		} else {
			if (this.codeType == 1) {
				ToastUtil.showShort(this, "语音已经发送，1分钟后可重新发送");
			} else if (this.codeType == 0) {
				ToastUtil.showShort(this, "短信已经发送，1分钟后可重新发送");
			}
		}
	}

	void handleSendResult(JSONObject response) {
		int res = response.optInt("data");
		switch (res) {
		case 1:
			onCodeSent();
			if (codeType == 1) {
				requestVoiceCode();
			}
			break;
		case 4:
			sending = false;
			ToastUtil.showShort(getApplicationContext(), "此号码已注册");
			break;
		// Any value other than 1 and 4 lands here, including a missing "data" key, because optInt
		// then returns 0.
		default:
			sending = false;
			ToastUtil.showShort(getApplicationContext(), "服务器忙，请稍后重试");
			break;
		}
	}

	private void onCodeSent() {
		ToastUtil.showShort(getApplicationContext(), "请求已发送");
		startCountdown();
		new Handler().postDelayed(new ResetFlagRunnable2(this), 1000 * 60);
	}

	/**
	 * 发送手机验证码
	 */
	final void sendPhoneCode() {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("codeType", "3");
		params.put("voice", codeType + "");
		// sending is set only if the dialog was not already showing; the request goes out
		// regardless.
		if (!loadingDialog.isShowing()) {
			sending = true;
			loadingDialog.show();
		}
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://app-server.example/businessData/sendPhoneCode", params,
				new BindingPhoneCallback2(this));
	}

	/**
	 * 绑定手机
	 */
	private void submitBinding() {
		// Params are filled before validation but sent only when all three checks pass, in this
		// order: phone non-empty, code non-empty, then phone format. The phone is read from the
		// field again, not taken from the phone field set by sendVerifyCode.
		RequestParams params = new RequestParams();
		params.put("phone", phoneInput.getText().toString().trim());
		params.put("checkcode", codeInput.getText().toString().trim());

		if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {

			ToastUtil.showShort(getApplicationContext(), "请您输入手机号后提交！");

		} else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {

			ToastUtil.showShort(getApplicationContext(), "请您输入验证码后提交！");

		} else if (!StringUtil.isPhoneNumber(phoneInput.getText().toString()
				.trim())) {

			ToastUtil.showShort(getApplicationContext(), "请您输入手机号格式不正确！");

		} else {

			NetworkUtil.sendRequest(this,
					"http://app-server.example/BusinessData/BindingPhone", params,
					new BindingPhoneCallback(this));
		}
	}

	private void requestVoiceCode() {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		NetworkUtil.sendRequest(hostContext,
				"http://app-server.example/Bapp2_4/GetSoundValidateCode", params,
				new EmptyBindingPhoneCallback(this));
	}

	protected void startCountdown() {
		new CountdownThread(this).start();
	}

}

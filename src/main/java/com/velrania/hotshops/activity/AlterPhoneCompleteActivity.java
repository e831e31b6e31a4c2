/*
 * Confirms a change of the account's phone number. The new number arrives as the "newphone" intent
 * extra and is shown masked. The user asks for a verification code by SMS or voice, then submits
 * it. sendVerifyCode guards the request with the sending flag and codeType, and sendPhoneCode
 * posts it. handleSendResult branches on the server's "data" value: on success it starts the
 * countdown and a 60-second delayed runnable, and also requests a voice code when codeType is 1.
 * updatePhone posts the number with the typed code, and responses go to callback objects built
 * with this activity.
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

public class AlterPhoneCompleteActivity extends BaseActivity {

	protected static final String TAG = "AlterPhoneCompleteActivity";
	private Context context = this;
	TextView sendText;
	private TextView currentPhoneView;
	private EditText codeInput;
	private Button completeButton;
	private TextView titleView;
	Button voiceButton;
	private String newPhone;
	/**
	 * True while a code request is pending or within its resend window; in this class it is
	 * cleared only by the failure branches of handleSendResult.
	 */
	boolean sending = false;
	private String code = "";
	/**
	 * 0 means SMS and 1 means voice, matching the already-sent toasts in sendVerifyCode; the value
	 * is sent as the "voice" request parameter.
	 */
	int codeType = 1;

	@Override
	void initView() {
		setContentView(R.layout.activity_alterphonecomplete);

		sendText = (TextView) findViewById(R.id.tv_alterphone_send);
		sendText.setOnClickListener(this);
		currentPhoneView = (TextView) findViewById(R.id.tv_current_phonenum);
		titleView = (TextView) findViewById(R.id.tv_alterphone_title);
		titleView.setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.et_alterphone_num);
		completeButton = (Button) findViewById(R.id.btn_alterphonecomplete);
		voiceButton = (Button) findViewById(R.id.b_include_voice_voice);
		completeButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
	}

	@Override
	void initData() {
		this.newPhone = getIntent().getStringExtra("newphone");
		// Keeps only the first and last three characters, so "13812345678" becomes "138*****678";
		// substring throws if the extra is missing or shorter than three characters.
		currentPhoneView.setText("新手机号" + newPhone.substring(0, 3) + "*****"
				+ newPhone.substring(newPhone.length() - 3, newPhone.length()));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_alterphone_title:

			finish();
			break;

		case R.id.tv_alterphone_send:

			sendVerifyCode(0);
			break;

		case R.id.btn_alterphonecomplete:

			/* 更新手机号 */
			code = codeInput.getText().toString().replace(" ", "");
			// Spaces are stripped first, so "12 3" becomes "123", which is three characters and
			// fails the length check; only codes of four or more characters reach updatePhone.
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showShort(getApplicationContext(), "请您输入验证码");
			} else if (code.length() <= 3) {
				ToastUtil.showShort(getApplicationContext(), "验证码位数不够");
			} else {
				updatePhone();
			}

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
			// codeType changes only when no request is pending, so the repeat toasts below name
			// the type of the request already sent, not the button just pressed.
			this.codeType = type;

			if (!StringUtil.isPhoneNumber(newPhone)) {
				ToastUtil.showShort(this, "您输入的手机号格式不正确！");
			} else {
				sendPhoneCode();
			}
		} else {
			if (codeType == 1) {
				ToastUtil.showShort(this, "语音已经发送，1分钟后可重新发送");
			} else if (codeType == 0) {
				ToastUtil.showShort(this, "短信已经发送，1分钟后可重新发送");
			}
		}
	}

	/**
	 * 发送手机验证码
	 */
	final void sendPhoneCode() {
		RequestParams params = new RequestParams();
		params.put("phone", newPhone);
		params.put("codeType", "3");
		params.put("voice", codeType + "");
		// sending becomes true only if the dialog was not already showing; the request goes out
		// either way.
		if (!loadingDialog.isShowing()) {
			sending = true;
			loadingDialog.show();
		}
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://app-server.example/businessData/sendPhoneCode", params,
				new AlterPhoneCompleteCallback(this));
	}

	private void onCodeSent() {
		ToastUtil.showShort(getApplicationContext(), "请求已发送");
		startCountdown();
		new Handler().postDelayed(new AlterPhoneResetRunnable(this), 1000 * 60);
	}

	void handleSendResult(JSONObject response) {
		int res = response.optInt("data");
		switch (res) {
		case 1:
			onCodeSent();
			// A voice request needs a second call that fetches the sound code, made only after the
			// send call reports 1.
			if (codeType == 1) {
				requestVoiceCode();
			}
			break;
		case 4:
			sending = false;
			ToastUtil.showShort(getApplicationContext(), "此号码已注册");
			break;
		case 5:
			sending = false;
			ToastUtil.showShort(context, "1分钟后可重新发送");
			break;
		default:
			sending = false;
			ToastUtil.showShort(getApplicationContext(), "发送失败请稍等再试");
			break;
		}
	}

	private void requestVoiceCode() {
		RequestParams params = new RequestParams();
		params.put("phone", newPhone);
		NetworkUtil.sendRequest(
				context,
				"http://app-server.example/Bapp2_4/GetSoundValidateCode",
				params, new AlterPhoneCallback4(this));
	}

	final void updatePhone() {
		RequestParams params = new RequestParams();
		params.put("phone", newPhone);
		params.put("checkcode", code);

		NetworkUtil.sendRequest(this,
				"http://app-server.example/BusinessData/UpdatePhone", params,
				new AlterPhoneCompleteCallback2(this));
	}

	private void startCountdown() {
		new AlterPhoneCountdownThread(this).start();
	}
}

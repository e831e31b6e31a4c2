/*
 * Changes the account's phone number in two steps. First a code is requested for the current
 * number, by SMS or by voice. The sending flag blocks repeat requests until a one-minute task
 * clears it, and handleCodeResponse reacts to the server's "data" value. Then the finish button
 * checks the new number and the entered code and calls verifyPhoneCode, whose reply goes to
 * AlterPhoneCallback3. The static onCodeResponse lets the request callback reach the private
 * handler.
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

public class AlterPhoneActivity extends BaseActivity {
	
	protected static final String tag = "AlterPhoneActivity";
	private TextView titleView;
	private TextView currentPhoneView;
	private EditText newPhoneEdit;
	private EditText codeEdit;
	TextView sendCodeView;
	private Button finishButton;
//	拿到intent的内容
	private String currentPhone;
	private String verifyCode;
	private Context context = this;
	/**
	 * True from a code request until the server rejects it or the one-minute unlock runs. While it
	 * is true, sendCode only shows a wait toast.
	 */
	boolean sending = false;
	Button voiceButton;
	String newPhone;
	
	private Context hostContext = this;
	int codeType=1;//1.发送语音，0发送短信

	@Override
	void initView() {
		setContentView(R.layout.activity_alterphone);
		sendCodeView = (TextView) findViewById(R.id.tv_alterphone_send);
		sendCodeView.setOnClickListener(this);
		// 当前的手机号
		currentPhoneView = (TextView) findViewById(R.id.tv_current_phonenum);
		titleView = (TextView) findViewById(R.id.tv_alterphone_title);
		titleView.setOnClickListener(this);

		codeEdit = (EditText) findViewById(R.id.et_alterphone_num);
		newPhoneEdit = (EditText) findViewById(R.id.et_alterphone_phone);

		finishButton = (Button) findViewById(R.id.b_alterphone_wancheng);

		voiceButton = (Button) findViewById(R.id.b_include_voice_voice);
		voiceButton.setOnClickListener(this);

		finishButton.setOnClickListener(this);
	}

	@Override
	void initData() {
        
		// The calling page must pass an extras bundle containing "phoneNumber".
		currentPhone = getIntent().getExtras().getString("phoneNumber");

		// Keeps the first three and last three characters, so "12345678901" shows as
		// "123*****901".
		currentPhoneView.setText("当前手机号" + currentPhone.substring(0, 3)
				+ "*****"
				+ currentPhone.substring(currentPhone.length() - 3, currentPhone.length()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_alterphone_title:
			finish();
			break;
		case R.id.tv_alterphone_send:
			// 发送验证码
			sendCode(0);
			break;
		case R.id.b_alterphone_wancheng:
			// Spaces are stripped from both inputs before any check runs.
			newPhone = newPhoneEdit.getText().toString().replace(" ", "");
			verifyCode = codeEdit.getText().toString().replace(" ", "");

			// The duplicate check comes first, ahead of the empty checks.
			if (currentPhone.equals(newPhone)) {
				
				ToastUtil.showShort(getApplicationContext(), "输入的手机号不能重复");
				
				return;
			}

			if (TextUtils.isEmpty(newPhone)) {
				ToastUtil.showShort(getApplicationContext(), "请您输入手机号");
				return;
			}

		
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showShort(getApplicationContext(), "请您输入验证码");
				return;
			}

			if (!StringUtil.isPhoneNumber(newPhone)) {
				ToastUtil.showShort(getApplicationContext(), "您输入的手机号格式不正确！");
				return;
			}

			verifyPhoneCode();
			break;
		case R.id.b_include_voice_voice:
			// 发送语音验证码
			sendCode(1);
			break;
		default:
			break;
		}
	}

	private void sendCode(int voiceAssist) {
		if (!sending) {
			// codeType is stored before validation, so the later wait toast and the voice
			// follow-up know which kind of code was asked for.
			codeType=voiceAssist;
			if (!StringUtil.isPhoneNumber(currentPhone)) {
				ToastUtil.showShort(this, "您输入的手机号格式不正确！");
			} else {
				requestPhoneCode();
			}
		} else if(codeType==1){
			ToastUtil.showShort(this, "语音已经发送，1分钟后可重新发送");
		}else if(codeType==0) {
			ToastUtil.showShort(this, "短信已经发送，1分钟后可重新发送");
		}
	}
	
	final void requestPhoneCode() {
		RequestParams param = new RequestParams();
		param.put("phone", currentPhone);
		// The fixed "codeType" value 4 is separate from the codeType field, which is sent as
		// "voice" (0 or 1).
		param.put("codeType", "4");
		param.put("voice", codeType + "");
		// sending is set and the dialog shown only when the dialog is not already up.
		if(!loadingDialog.isShowing()) {
			sending = true;
			loadingDialog.show();
		}
		NetworkUtil.sendRequest(this.getApplicationContext(), "http://mobile.example/businessData/sendPhoneCode", param, new AlterPhoneCallback(this));
	}

	// 供请求回调把结果交给本页面处理
	static void onCodeResponse(AlterPhoneActivity activity, JSONObject response) {
		activity.handleCodeResponse(response);
	}
	
	private void handleCodeResponse(JSONObject response) {
		// A missing "data" value reads as 0 and falls through to the busy message.
		int data = response.optInt("data");
		switch (data) {
		case 1:
			onCodeSent();
			// 语音-》验证码
			if (codeType==1) {
				requestVoiceCode();
			}
			break;
		case 4:
			sending = false;
			ToastUtil.showShort(getApplicationContext(), "此号码已注册");
			break;
		default:
			sending = false;
			ToastUtil.showShort(getApplicationContext(), "服务器忙，请稍后重试");
			break;
		}
	}

	private void requestVoiceCode() {
		RequestParams param = new RequestParams();
		param.put("phone", currentPhone);
		NetworkUtil.sendRequest(hostContext, "http://mobile.example/Bapp2_4/GetSoundValidateCode", param, new AlterPhoneCallback2(this));
	}

	private void onCodeSent() {
		ToastUtil.showShort(getApplicationContext(), "请求已发送");
		// 显示倒计时
		startCountdown();
		// 1分钟可以再次发送
		new Handler().postDelayed(new AlterPhoneUnlockTask(this), 1000 * 60);
	}
	
	final void verifyPhoneCode() {
		RequestParams param = new RequestParams();
		param.put("phone", currentPhone);
		param.put("vcode", verifyCode);
		// Posts the current number together with the entered code; the new number is not part of
		// this request.
		NetworkUtil.sendRequest(this, "http://mobile.example/businessData/checkPhoneCode", param, new AlterPhoneCallback3(this));
	}
	
	private void startCountdown() {
		new CountdownThread3(this).start();
	}

}

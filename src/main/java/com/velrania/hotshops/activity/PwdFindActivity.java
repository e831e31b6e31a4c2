/*
 * Lets a user ask the server for a verification code by SMS or voice call, read the code from the
 * keypad or from an incoming SMS, and send phone plus code back to the server for checking. A tap
 * on a code button goes through requestCode, which checks the phone number, and then
 * requestPhoneCode, which posts the request. handleCodeResponse turns the server's numeric result
 * into a cooldown, an extra voice request or an error toast. The shared `sending` flag and `type`
 * field tie these steps together: `sending` blocks repeat requests until the one-minute cooldown
 * ends or the server reports a failure. An SMS receiver is registered in initData and unregistered
 * in onDestroy, and it fills the code field automatically.
 */
package com.velrania.hotshops.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 密码找回：输入手机号和验证码
 */
public class PwdFindActivity extends BaseActivity {

    /**
     * 账号输入
     */
    private EditText mAccountInput;

    /**
     * 验证码输入
     */
    private EditText mCodeInput;

    /**
     * 下一步
     */
    private Button mNextView;

    /**
     * 标题 返回
     */
    private TextView mBackView;

    /**
     * Created and registered in registerSmsListener; onDestroy unregisters this same instance.
     */
    private SmsReceiver smsBr;

    /**
     * True from the moment a code request starts until the 60 s cooldown ends or
     * handleCodeResponse reports a failure; while it is true, requestCode only shows a "wait"
     * toast.
     */
    boolean sending = false;
    private static final String TAG = "pwdfindActivity";

    /**
     * Channel of the last request: 0 means SMS and 1 means voice. It goes to the server as the
     * "voice" parameter and decides whether a success also triggers requestVoiceCode.
     */
    int type = 1;

    TextView getCode;
    Button getVoice;

    private Context context = this;

    /**
     * Trimmed phone number captured by requestCode; both requestPhoneCode and requestVoiceCode
     * send this value, not the live field text.
     */
    private String acount;

    @Override
    void initView() {
        setContentView(R.layout.activity_pwdfind);
        getCode = (TextView) findViewById(R.id.tv_pwdfind_getcode);
        mBackView = (TextView) findViewById(R.id.tv_pwdfind_back);
        mAccountInput = (EditText) findViewById(R.id.et_pwdfind_phone);
        mCodeInput = (EditText) findViewById(R.id.et_pwdfind_pagecode);
        mNextView = (Button) findViewById(R.id.bt_pwdfind_next);
        getVoice = (Button) findViewById(R.id.b_include_voice_voice);

        // listener
        mBackView.setOnClickListener(this);
        mNextView.setOnClickListener(this);
        getCode.setOnClickListener(this);
        getVoice.setOnClickListener(this);
    }

    @Override
    void initData() {

        // init receiver
        registerSmsListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pwdfind_back:
                // go back
                finish();
                break;

            case R.id.tv_pwdfind_getcode:
                // get verification code
                requestCode(0);
                break;
            case R.id.bt_pwdfind_next:
                submitCode();
                break;
            case R.id.b_include_voice_voice:
                requestCode(1);
                break;
            default:
                break;
        }
    }

    /**
     * Example: the voice button calls requestCode(1) with a valid number, so type=1 and
     * requestPhoneCode sends voice="1". A second tap within the next minute finds sending true and
     * shows the voice-wait toast instead of sending again.
     */
    private void requestCode(int i) {
       if (!sending) {
           type = i;
           acount = mAccountInput.getText().toString().trim();
           if (!StringUtil.isPhoneNumber(acount)) {
               ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
           } else {
               requestPhoneCode();
           }
       } else {
           // Any type other than 0 or 1 shows no toast, but the two buttons only ever pass 0 or 1.
           if (type == 1) {
               ToastUtil.showShort(this, "语音已经发送，1分钟后可重新发送");
           } else if (type == 0) {
               ToastUtil.showShort(this, "短信已经发送，1分钟后可重新发送");
           }

       }


    }

    // notify, start the countdown and allow resending after one minute
    private void startResendCooldown() {
        ToastUtil.showShort(getApplicationContext(), "请求已发送");
        startCountdown();
        // The Handler is created on the thread that calls this method, and it clears `sending`
        // after 60000 ms whatever the countdown display does.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                sending = false;
            }
        }, 60000);
    }

    /**
     * get code from server
     */
    final void requestPhoneCode() {
        RequestParams params = new RequestParams();
        params.put("phone", acount);
        params.put("codeType", "2");
        params.put("voice", type + "");

        // `sending` is raised only when the loading dialog is not already showing, so a request
        // that starts while the dialog is up leaves the flag unchanged.
        if(!loadingDialog.isShowing()) {
            sending = true;
            loadingDialog.show();
        }
        NetworkUtil.sendRequest(getApplicationContext(),
                "http://mapp.shop.example/businessData/GetPhoneCode", params, new PwdFindCallback(this));
    }

    private void requestVoiceCode() {
        RequestParams params = new RequestParams();
        params.put("phone", acount);
        NetworkUtil.sendRequest(context,
                "http://mapp.shop.example/Bapp2_4/GetSoundValidateCode", params, new EmptyPwdFindCallback(this));
    }

    /**
     * The result code is read from the "data" field, and a missing field reads as 0, which falls
     * into the default branch. On 1 (success) the cooldown starts, and a voice request also fires
     * the separate voice-code call. On every other value `sending` is cleared at once so the user
     * can retry.
     */
    void handleCodeResponse(JSONObject data) {
        switch (data.optInt("data")) {
            case 1:
                startResendCooldown();
                if (type == 1) {
                    requestVoiceCode();
                }
                break;
            case 3:
                sending = false;
                ToastUtil.showShort(getApplicationContext(), "商户不存在");
                break;
            default:
                sending = false;
                ToastUtil.showShort(getApplicationContext(), "服务器忙，请稍后重试");
                break;
        }
    }

    /**
     * check phone verification code on server
     */
    final void checkPhoneCode(final String account,final String vcode) {

        RequestParams params = new RequestParams();
        params.put("phone", account);
        params.put("vcode", vcode);

        // Sends the phone and code exactly as submitCode passed them; VerifyCodeCallback2 gets
        // both values as well.
        NetworkUtil.sendRequest(getApplicationContext(),
                "http://mapp.shop.example/businessData/checkPhoneCode", params,
                new VerifyCodeCallback2(this, account, vcode));
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        CountdownThread4 t = new CountdownThread4(this);
        t.start();
    }

    /**
     * 提交验证码
     */
    private void submitCode() {
        // Re-reads the phone field instead of using `acount`, so the number being checked may
        // differ from the one the code was requested for.
        final String phone = mAccountInput.getText().toString().trim();
        final String vcode = mCodeInput.getText().toString().trim();
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
        } else
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.showShort(this, "请输入验证码");
        } else if (vcode.length() != 4) {
            ToastUtil.showShort(this, "请输入4位验证码");
        } else {
            checkPhoneCode(phone,vcode);
        }

    }

    private void registerSmsListener() {
        LogUtil.debug(TAG, "initSmsListener");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 asks the system to deliver this broadcast to this receiver ahead of
        // receivers with lower priority.
        filter.setPriority(1000);
        smsBr = new SmsReceiver();
        registerReceiver(smsBr, filter);
    }

    /**
     * 判断是否是合法的验证码
     *
     * @param code
     * @return
     */
    private boolean isValidCode(String code) {
        // Java's \d matches only ASCII 0-9, so "1234" is accepted and "12a4" or "12345" are
        // rejected.
        String regExp = "^\\d{4}$";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsBr);
    }

    /**
     * Inner (non-static) class, so it can write straight into mCodeInput; it only acts on SMS
     * bodies that contain the recovery keyword.
     */
    class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                // The "pdus" extra carries one raw PDU per message part, and each part is decoded
                // and checked on its own.
                Object messages[] = (Object[]) bundle.get("pdus");
                if (messages != null) {
                    for (Object message : messages) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) message);
                        String m = sms.getMessageBody();
                        if (!TextUtils.isEmpty(m) && m.contains("密码找回")) {
                            // the 4-digit code directly precedes this marker
                            int startIndex = m.indexOf("（示例手机");
                            // Example: if the marker starts at index 20, the candidate code is the
                            // characters at indices 16 to 19. If the marker is missing, indexOf
                            // returns -1, so substring throws and the catch below absorbs it.
                            String number = m.substring(startIndex - 4, startIndex);
                            LogUtil.debug(TAG, "number: " + number);
                            if (isValidCode(number)) {
                                mCodeInput.setText(number);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

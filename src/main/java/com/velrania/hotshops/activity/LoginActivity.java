/*
 * Drives the login screen: it opens a password login dialog and a phone registration dialog, and
 * sends their input to the server through NetworkUtil, with callback objects that get this
 * activity. Verification codes go through requestCode, which uses codeSending to block repeat
 * requests and codeType to choose SMS or voice. handleCodeResponse reads the server reply, and
 * after a successful send it starts a countdown thread and schedules a delayed task. A receiver
 * registered in initData reads incoming SMS and fills a four-digit code into the registration
 * dialog. saveLoginInfo writes the account and shop details to the shared preferences.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    protected static final String TAG = "LoginActivity";

    EditText phoneEdit;
    EditText codeEdit;
    TextView getCodeView;
    Button voiceButton;

    /**
     * Set by the first back press; while true, dispatchKeyEvent passes key events on instead of
     * consuming them.
     */
    boolean exitPending;
    /**
     * Set when a code request shows the loading dialog, and cleared on any server reply other than
     * 1; while true, requestCode only shows a toast.
     */
    boolean codeSending = false;
    /**
     * 0 means an SMS code and 1 means a voice code, as the toasts and the "voice" request
     * parameter show.
     */
    int codeType = 0;
    private Context context = LoginActivity.this;
    /**
     * The trimmed number captured by requestCode. sendCodeRequest and requestVoiceCode read it, so
     * requestCode must run before either of them.
     */
    private String phone;

    /**
     * 接收验证码短信
     */
    private SmsReceiver smsReceiver;

    @Override
    void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    void initData() {
        // A missing "updata" extra reads as 0, so the login dialog opens at once only when a
        // caller passes 1.
        if (getIntent().getIntExtra("updata", 0) == 1) {
            showGuideDialog();
        }

        // Paired with the unregister in onDestroy.
        registerSmsReceiver();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // commit writes synchronously, so the flag is stored before the city check below runs.
        preferences.edit().putInt("switch", 1).commit();

        // 未选择城市时进入城市列表
        if (StringUtil.isEmpty(preferences.getString("cityswitch", ""))) {
            // This check runs on every resume, so the city list opens again each time the user
            // comes back while "cityswitch" is still empty.
            startActivity(new Intent(LoginActivity.this, CityListActivity.class));
        }
    }

    /**
     * 显示登录提示框
     */
    private void showGuideDialog() {
        Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.alert_dialog_guide_login);

        EditText phoneEdit = (EditText) dialog.findViewById(R.id.et_dialog_guide_login_phone);
        EditText pwdEdit = (EditText) dialog.findViewById(R.id.et_dialog_guide_login_pwd);
        TextView forget = (TextView) dialog.findViewById(R.id.tv_dialog_guide_wangji);
        Button cancel = (Button) dialog.findViewById(R.id.bt_alert_cancle);
        Button confirm = (Button) dialog.findViewById(R.id.bt_alert_ok);

        // Prefills the last stored username, or an empty string when none was saved.
        phoneEdit.setText(preferences.getString("username", ""));

        forget.setOnClickListener(new OpenPwdFindListener(this));

        cancel.setOnClickListener(new LoginDialogDismissListener(this, dialog));

        confirm.setOnClickListener(new LoginSubmitListener(this, phoneEdit, pwdEdit, dialog));

        dialog.show();
    }

    /**
     * A view click handler that builds the same dialog layout as showGuideDialog but with
     * different listener classes. It only fills the phone field when a stored username exists.
     */
    public void login(View view) {
        Dialog dialog = new Dialog(LoginActivity.this, R.style.AlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.alert_dialog_guide_login);

        EditText phoneEdit = (EditText) dialog.findViewById(R.id.et_dialog_guide_login_phone);
        EditText pwdEdit = (EditText) dialog.findViewById(R.id.et_dialog_guide_login_pwd);
        TextView forget = (TextView) dialog.findViewById(R.id.tv_dialog_guide_wangji);
        Button cancel = (Button) dialog.findViewById(R.id.bt_alert_cancle);
        Button confirm = (Button) dialog.findViewById(R.id.bt_alert_ok);

        String username = preferences.getString("username", "");
        LogUtil.debug(TAG, "登录名字:" + username);
        if (!StringUtil.isEmpty(username)) {
            phoneEdit.setText(username);
        }

        forget.setOnClickListener(new ForgotPasswordClickListener(this));

        cancel.setOnClickListener(new LoginDialogCancelListener(this, dialog));

        confirm.setOnClickListener(new LoginSubmitAltListener(this, phoneEdit, pwdEdit, dialog));

        dialog.show();
    }

    /**
     * Posts username and pwd over HTTPS. LoginResponseCallback gets the phone, the password and
     * the dialog, so it can act on them once the reply arrives.
     */
    protected void login(final String phone, final String password, final Dialog dialog) {
        // 登录
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("pwd", password);

        NetworkUtil.sendRequest(LoginActivity.this, "https://mapp.example/site/login", params, new LoginResponseCallback(
                this, phone, password, dialog));

    }

    // =========================================Tools Method===================================================================

    /**
     * 隐藏软键盘
     * 
     * @param editText
     */
    void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // ============================================对话框回调函数
    // ================================================

    protected void openEmployeeHome() {
        // finish removes the login screen, so going back from the employee screen does not return
        // here.
        Intent intent = new Intent(getApplicationContext(), EmployeeActivity.class);
        startActivity(intent);
        finish();
    };

    final void openMain() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // The fade transition is set right after startActivity so that it applies to this switch.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }


    /**
     * 保存登录信息到Preference
     * 
     * @param phone
     * @param password
     * @param shopName
     * @param shopId
     * @param shopOwner
     * @param roleId
     */
    final void saveLoginInfo(final String phone, final String password, final String shopName,
            final String shopId, final String shopOwner, String shopOwnerPhone, int roleId,
            String shopAddr, String shopLogo) {
        // 注册推送服务
        registerPush(phone);

        // Every key goes into one edit that is written by the single commit at the end. shopName,
        // shopAddr and shopLogo are skipped when empty, so any earlier stored values stay.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("roleId", roleId);
        editor.putString("employeeName", shopOwner);
        editor.putString("employeeId", shopOwnerPhone);
        editor.putString("username", phone);
        editor.putString("pwd", password);
        editor.putString("shopId", shopId);
        if (!StringUtil.isEmpty(shopName))
            editor.putString("shopName", shopName);

        if (!StringUtil.isEmpty(shopAddr))
            editor.putString("shopAddr", shopAddr);

        if (!StringUtil.isEmpty(shopLogo)) {
            if (shopLogo.contains("http://"))
                editor.putString("shopLogo", shopLogo);
            else
                editor.putString("shopLogo", "http://img.example/" + shopLogo);
        }
        editor.commit();
    }

    /**
     * 注册推送服务
     * 
     * @param phone
     */
    private void registerPush(String phone) {
        // The phone number becomes the push alias, with a set holding one tag;
        // PushRegisterCallback receives the result.
        Set<String> set = new HashSet<String>();
        set.add("SBP2");

        // 极光推送
        JPushInterface.setAliasAndTags(getApplicationContext(), phone, set,
                new PushRegisterCallback(this));
    }

    /**
     * The dialog views are kept in fields because requestCode and SmsReceiver read phoneEdit and
     * codeEdit. Each call replaces them with the views of a new dialog.
     */
    public void register(View view) {
        Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.alert_dialog_guide_register);

        phoneEdit = (EditText) dialog.findViewById(R.id.et_dialog_guide_register_phone);
        codeEdit = (EditText) dialog.findViewById(R.id.et_dialog_guide_register_code);
        getCodeView = (TextView) dialog.findViewById(R.id.tv_dialog_guide_register_getcode);
        voiceButton = (Button) dialog.findViewById(R.id.b_include_voice_voice);

        voiceButton.setOnClickListener(new LoginModeClickListener(this));
        getCodeView.setOnClickListener(new LoginClickListener(this));
        dialog.findViewById(R.id.bt_alert_register_ok).setOnClickListener(
                new VerifyCodeClickListener(this, dialog));
        dialog.findViewById(R.id.bt_alert_register_cancle).setOnClickListener(
                new DismissDialogListener(this, dialog));

        dialog.show();
    }

    protected void verifyCode(final String phone, final String code, final Dialog dialog) {
        RequestParams params = null;
        params = new RequestParams();
        params.put("phone", phone);
        params.put("vcode", code);

        // The passed dialog is shown again before the request, so the callback can still work with
        // it when the reply comes.
        dialog.show();

        String url = "http://mapp.example/businessData/checkPhoneCode";

        NetworkUtil.sendRequest(getApplicationContext(), url, params, new VerifyCodeCallback(
                this, phone, code, dialog));
    }

    protected void openPwdModify(String phone) {
        Intent intent = new Intent(getApplicationContext(), PwdModifyDefaultActivity.class);
        // The verified phone is passed on as the "phone" extra, and finish drops the login screen
        // from the back stack.
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    void requestCode(int mode) {
        // mode is stored only when no request is pending. A second tap during the wait keeps the
        // first mode, so the toast names the kind of code actually sent.
        if (!codeSending) {
            codeType = mode;

            phone = phoneEdit.getText().toString().trim();

            if (!StringUtil.isPhoneNumber(phone)) {
                ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
            } else {
                sendCodeRequest();
            }
        } else {
            if (codeType == 1)
                ToastUtil.showShort(LoginActivity.this, "语音已经发送，1分钟后可重新发送");
            else if (codeType == 0)
                ToastUtil.showShort(LoginActivity.this, "短信已经发送，1分钟后可重新发送");
        }
    }

    /**
     * 发送验证码
     */
    final void sendCodeRequest() {
        // 网络请求：手机是否已注册
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("codeType", "1");
        // Only "voice" changes between the two modes: "0" for SMS and "1" for voice. codeType is
        // always sent as "1".
        params.put("voice", codeType + ""); // 1指语音验证码

        // codeSending becomes true only when the loading dialog was not already showing. The
        // request is sent either way.
        if (!loadingDialog.isShowing()) {
            codeSending = true;

            loadingDialog.show();
        }

        String url = "http://mapp.example/businessData/GetPhoneCode";

        // 发送请求
        NetworkUtil.sendRequest(getApplicationContext(), url, params, new LoginCallback(this));
    }

    /**
     * 根据不同返回值进行不同操作
     *
     * @param result
     */
    void handleCodeResponse(JSONObject result) {
        // optInt returns 0 when "data" is missing or not a number, and that falls to the default
        // branch. Case 1 leaves codeSending true, so repeats stay blocked.
        int response = result.optInt("data");
        switch (response) {
            case 1:
                startCountdown();

                // 发送语音验证码
                if (codeType == 1)
                    requestVoiceCode();
                break;

            case 4:
                codeSending = false;

                ToastUtil.showShort(getApplicationContext(), "此号码已注册");
                break;

            default:
                codeSending = false;

                ToastUtil.showShort(getApplicationContext(), "服务器忙，请稍后重试");
                break;
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        ToastUtil.showShort(getApplicationContext(), "请求已发送");

        // 启动倒计时
        startTimer();

        // 1分钟后可重新请求
        new Handler().postDelayed(new ResetLoginFlagTask(this), 1000 * 60);
    }

    /**
     * 请求语音验证码
     */
    private void requestVoiceCode() {
        RequestParams mParams;
        mParams = new RequestParams();
        mParams.put("phone", phone);

        // Called only after the server answers 1 to a code request made with codeType 1.
        NetworkUtil.sendRequest(context, "http://mapp.example/Bapp2_4/GetSoundValidateCode",
                mParams, new EmptyLoginCallback(this));
    }

    /**
     * 启动倒计时线程
     */
    private void startTimer() {
        new CountdownThread2(this).start();
    }

    // ===========================================短信监听广播
    // ====================================

    /**
     * 注册短信监听
     */
    private void registerSmsReceiver() {
        LogUtil.debug(TAG, "initSmsListener");

        IntentFilter intent = new IntentFilter();
        intent.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The high priority places this receiver early among the receivers for the SMS broadcast.
        intent.setPriority(1000);
        smsReceiver = new SmsReceiver();
        this.registerReceiver(smsReceiver, intent);
    }

    private boolean isFourDigitCode(String code) {
        // Matches exactly four digits, so "1234" passes while "12a4" and "12345" fail.
        Pattern pattern = Pattern.compile("^\\d{4}$");

        return pattern.matcher(code).matches();
    }

    /**
     * 获取验证码,并自动填写到验证框
     * 
     */
    class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Each PDU is parsed into its own message, so a message that arrives in several
                // parts is checked one part at a time.
                Object[] objects = (Object[]) intent.getExtras().get("pdus");
                if (objects != null) {
                    for (Object obj : objects) {
                        // 解析短信内容
                        SmsMessage message = SmsMessage.createFromPdu((byte[]) obj);
                        String content = message.getMessageBody();
                        if (!StringUtil.isEmpty(content) && content.contains("完成注册")) {
                            int index = content.indexOf("（爱街手机");
                            // Takes the four characters just before the marker text. If the marker
                            // is at index 20, this reads characters 16 to 19. If the marker is
                            // missing, indexOf gives -1 and substring throws; the catch below
                            // absorbs that.
                            String number = content.substring((index - 4), index);
                            LogUtil.debug(TAG, "number received");

                            if (isFourDigitCode(number))
                                codeEdit.setText(number);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has registered the
        // receiver.
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back press while exitPending is false is consumed (result stays true), shows a toast
        // and posts LoginUnlockTask to run after 2000 ms.
        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !exitPending) {
            ToastUtil.showShort(getApplicationContext(), "再点一次退出应用");

            new Handler().postDelayed(new LoginUnlockTask(this), 2000);

            exitPending = true;
        } else {
            // Every other event goes to the normal dispatch. If that dispatch handled it while an
            // exit is pending, a "finish" broadcast is sent.
            result = super.dispatchKeyEvent(event);

            // 正在等待退出时，收到这个事件，则直接退出
            if (result && exitPending) {
                getApplicationContext().sendBroadcast(new Intent("finish"));
            }
        }
        return result;
    }
}

/*
 * Forced password change for an account still using a default password. The phone number arrives
 * as an intent extra, and submit checks the two new-password fields before posting the new
 * password and phone to the server. Cancel and the hardware back key both lead to GuideActivity
 * with a fade and close this screen. savePassword stores the password and phone as username in the
 * inherited `preferences`.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 密码设置
 */
public class PwdModifyDefaultActivity extends BaseActivity {

    private EditText mNewPwdInput;
    private EditText mConfirmInput;

    protected static final String TAG = "PwdModifyDefaultActivity";
    String phone;

    @Override
    void initView() {
        setContentView(R.layout.activity_pwdmodifydefault);
        // find views
        findViewById(R.id.bt_pwdmodifydefault_cancel).setOnClickListener(this);
        findViewById(R.id.bt_pwdmodifydefault_sumbit).setOnClickListener(this);
        mNewPwdInput = (EditText) findViewById(R.id.et_pwdchange_newpwd);
        mConfirmInput = (EditText) findViewById(R.id.et_pwdchange_renewpwd);

    }

    @Override
    void initData() {
        // If the caller sends no "phone" extra this is null, and it is passed to the request as
        // is.
        phone = getIntent().getStringExtra("phone");
    }

    private void openGuide() {

        // Built from the Application context; with no new-task flag it still starts from this
        // activity's startActivity.
        Intent intent = new Intent(getApplication(), GuideActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pwdmodifydefault_cancel:
                openGuide();
                break;
            case R.id.bt_pwdmodifydefault_sumbit:
                submitNewPassword();
                // The keyboard is hidden after every submit tap, whether the checks passed or not.
                hideKeyboard(mConfirmInput);
                break;
            default:
                break;
        }
    }

    private void hideKeyboard(EditText pwd) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, which leaves a keyboard the user opened
        // explicitly on screen.
        imm.hideSoftInputFromWindow(pwd.getWindowToken(), 2);
    }

    private void submitNewPassword() {
        String newPwd = mNewPwdInput.getText().toString().trim();
        String confirmPwd = mConfirmInput.getText().toString().trim();
        // One toast covers both empty fields. Mismatch is checked before length, so "abc"/"abd"
        // reports a mismatch and "abc"/"abc" reports the six-character minimum.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showShort(this, "密码为空");
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showShort(this, "两次密码不一致");
        } else if (newPwd.length() < 6) {
            ToastUtil.showShort(PwdModifyDefaultActivity.this, "请输入最少６位密码");
        } else {
            RequestParams params = new RequestParams();
            params.put("pwd", newPwd);
            params.put("phone", phone);
            // The callback keeps newPwd so it can use it after the reply, since the fields may
            // change meanwhile.
            NetworkUtil.sendRequest(this, "http://mapp.shop.example/site/once_change_pasword", params, new PwdModifyDefaultCallback(this, newPwd));
        }
    }

    /**
     * save default password locally
     *
     * @param newPwd
     */
    protected void savePassword(String newPwd, String phone) {
        // Two separate edit/commit pairs mean two synchronous writes, and the second runs even if
        // the first fails.
        preferences.edit().putString("pwd", newPwd).commit();
        preferences.edit().putString("username", phone).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true), so the activity cannot be left by back alone
        // without passing through GuideActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openGuide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

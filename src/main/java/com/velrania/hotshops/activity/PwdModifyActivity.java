/*
 * Changes the password of a logged-in account. It checks the current, new and confirmation fields,
 * then posts the new and old passwords to the server. PwdModifyCallback receives both passwords,
 * and savePassword writes a password into the private "config" preferences file. Pressing Enter in
 * the confirmation field hides the soft keyboard.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 密码设置
 */
public class PwdModifyActivity extends BaseActivity implements OnKeyListener {

    /**
     * 已绑定提交
     */
    private Button mSubmitButton;
    /**
     * 标题 返回
     */
    private TextView mBackView;

    private EditText mCurPwdInput;
    private EditText mNewPwdInput;
    private EditText mConfPwdInput;
    private View mPwdInputLine;

    private static final String TAG = "PwdChangeActivity";

    @Override
    void initView() {
        setContentView(R.layout.activity_pwdmodify);
        // find views
        mSubmitButton = (Button) findViewById(R.id.bt_pwdadd_sumbit);
        mBackView = (TextView) findViewById(R.id.tv_pwdchange_back);
        mCurPwdInput = (EditText) findViewById(R.id.et_pwdchange_curpwd);
        mNewPwdInput = (EditText) findViewById(R.id.et_pwdchange_newpwd);
        mConfPwdInput = (EditText) findViewById(R.id.et_pwdchange_renewpwd);
        mPwdInputLine = findViewById(R.id.view_pwdchange_line);

        // set listeners
        mBackView.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        // Only the confirmation field gets the key listener, so Enter in the other two fields does
        // not hide the keyboard.
        mConfPwdInput.setOnKeyListener(this);
    }

    @Override
    void initData() {
        // The "from" extra is read here but neither branch does anything, so callers get the same
        // screen whatever they pass.
        String from = getIntent().getStringExtra("from");
        if ("wifi".equals(from)) {
        } else {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pwdchange_back:
                // go back
                finish();
                break;
            case R.id.bt_pwdadd_sumbit:
                // submit data
                String curPwd = mCurPwdInput.getText().toString().trim();
                String newPwd = mNewPwdInput.getText().toString().trim();
                String confPwd = mConfPwdInput.getText().toString().trim();
                // The checks run in order and only the first failure is shown. Example: current
                // "abc", new "12345" and confirmation "12345" stop at the six-character check,
                // before the confirmation is compared. There is no upper limit on length here,
                // although the toast mentions 15.
                if (TextUtils.isEmpty(curPwd)) {
                    ToastUtil.showShort(getApplicationContext(), "请输入当前密码");
                } else if (TextUtils.isEmpty(newPwd)) {
                    ToastUtil.showShort(getApplicationContext(), "请输入新密码");
                } else if (newPwd.length() < 6) {
                    ToastUtil.showShort(getApplicationContext(), "请输入密码(6~15位)");
                } else if (TextUtils.isEmpty(confPwd)) {
                    ToastUtil.showShort(getApplicationContext(), "请输入确认密码");
                } else if (!newPwd.equals(confPwd)) {
                    ToastUtil.showShort(getApplicationContext(), "两次新密码输入不一致");
                } else if (newPwd.length() < 6) {
                    ToastUtil.showShort(PwdModifyActivity.this, "请输入最少６位密码");
                } else {
                    changePassword(newPwd, curPwd);
                }
                break;
        }
    }

    final void changePassword(final String newPwd, final String curPwd) {
        RequestParams params = new RequestParams();
        params.put("pwd", newPwd);
        params.put("oldpwd", curPwd);
        // This activity is passed as the context, and the callback is given both passwords so it
        // can act on them after the server replies.
        NetworkUtil.sendRequest(this, "http://mapp.shop.example/site/setpwd", params, new PwdModifyCallback(this, newPwd, curPwd));
    }

    protected void savePassword(String newPwd) {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        // commit writes to disk synchronously and overwrites any earlier "pwd" value in the
        // "config" file.
        prefs.edit().putString("pwd", newPwd).commit();
    }

    /**
     * hide keyboard
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard(v);
        }
        // Returning false means the Enter key is not consumed, so the field's normal key handling
        // still runs after the keyboard is hidden.
        return false;
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports that it is active, using the
        // view's application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

}

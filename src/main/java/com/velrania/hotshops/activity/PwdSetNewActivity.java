/*
 * Sets a new password after recovery. It checks that two fields are non-empty, match and are at
 * least six characters, then posts to the setpwd endpoint with a PwdSetNewCallback. The title view
 * also works as a back button that closes the screen, and openMain can replace this screen with
 * MainActivity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 设置新密码
 */
public class PwdSetNewActivity extends BaseActivity {

    /**
     * 新密码输入
     */
    private EditText mNewPwdInput;

    /**
     * 新密码确认输入
     */
    private EditText mConfPwdInput;

    /**
     * 标题 返回
     */
    private TextView mBackView;

    @Override
    void initView() {
        setContentView(R.layout.activity_pwdsetnew);
        // find views
        mNewPwdInput = (EditText) findViewById(R.id.et_pwdsetnew_newpwd);
        mConfPwdInput = (EditText) findViewById(R.id.et_pwdsetnew_renewpwd);
        // The same title view gets the click listener and is stored as mBackView, so clicks on it
        // reach the back case in onClick.
        findViewById(R.id.tv_firstmodifypwd_title).setOnClickListener(this);
        mBackView = (TextView) findViewById(R.id.tv_firstmodifypwd_title);
        // set listeners
        findViewById(R.id.bt_pwdsetnew_sumbit).setOnClickListener(this);
    }

    private void openMain() {
        Intent intent = new Intent(getApplication(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    void initData() {

        // The "from" extra ("account" when launched by PwdFindNextActivity) is read, but neither
        // branch changes anything.
        String from = getIntent().getStringExtra("from");
        if ("account".equals(from)) {}
        else {}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_firstmodifypwd_title:
                // go back
                finish();
                break;
            case R.id.bt_pwdsetnew_sumbit:
                // submit data
                submitNewPassword();
                break;
        }
    }

    final void submitNewPassword() {
        String newPwd = mNewPwdInput.getText().toString().trim();
        String confPwd = mConfPwdInput.getText().toString().trim();
        // Only the first failing check is shown; for example "abc"/"abc" passes the empty and
        // match checks and stops at the length check.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showShort(getApplicationContext(), "请输入密码");
        } else if (TextUtils.isEmpty(confPwd)) {
            ToastUtil.showShort(getApplicationContext(), "请再次输入密码");
        } else if (!newPwd.equals(confPwd)) {
            ToastUtil.showShort(getApplicationContext(), "两次输入不一致");
        } else if (newPwd.length() < 6) {
            ToastUtil.showShort(getApplicationContext(), "请输入至少６位密码");
        } else {
            RequestParams params = new RequestParams();
            params.put("pwd", newPwd);
            // The "oldpwd" parameter carries the confirmation text, which equals newPwd once the
            // checks above have passed.
            params.put("oldpwd", confPwd);
            NetworkUtil.sendRequest(this, "http://mapp.shop.example/site/setpwd", params, new PwdSetNewCallback(this));
        }
    }

}

/*
 * Second step of password recovery, and it makes no network call: submit opens PwdSetNewActivity
 * with from="account" and a fixed shopId, closes this screen and shows a success toast. Back just
 * closes the screen.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 密码找回
 */
public class PwdFindNextActivity extends BaseActivity {

    /**
     * 标题 返回
     */
    private TextView mBackView;
    /**
     * 提交
     */
    private Button mSumbitButton;

    @Override
    void initView() {
        setContentView(R.layout.activity_pwdfindnext);
        // find views
        mBackView = (TextView) findViewById(R.id.tv_pwdfindnext_back);
        mSumbitButton = (Button) findViewById(R.id.bt_pwdfindnext_submit);
        // set listeners
        mBackView.setOnClickListener(this);
        mSumbitButton.setOnClickListener(this);
    }

    @Override
    void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pwdfindnext_back:
                // go back
                finish();
                break;
            case R.id.bt_pwdfindnext_submit:
                // go to pwd set new
                Intent i = new Intent(getApplicationContext(), PwdSetNewActivity.class);
                i.putExtra("from", "account");
                // A fixed shopId string is always passed, whatever account started the recovery.
                i.putExtra("shopId", "5780");
                startActivity(i);
                // The activity finishes before the toast, and the toast still shows because it
                // uses the application context rather than this activity.
                finish();
                ToastUtil.showShort(getApplicationContext(), "找回成功");
                break;
        }
    }
}

/*
 * Takes a serial number typed by the user and checks it with the server, or opens QrcodeActivity
 * instead. submitSn posts the trimmed text as "sn", and checkSnCallback receives the reply.
 * showResult opens ValidateResultActivity with the result and the serial, then closes this screen.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.NetworkUtil;

/**
 * 序列号输入界面
 */
public class SNActivity extends BaseActivity {

    private Button submitButton, qrcodeButton;
    private TextView backView;
    EditText snInput;

    @Override
    void initView() {
        setContentView(R.layout.activity_identifier_number);
        qrcodeButton = (Button) findViewById(R.id.bt_identifierNumber_qrcode);
        backView = (TextView) findViewById(R.id.tv_identifierNumber_back);
        submitButton = (Button) findViewById(R.id.bt_identifier_number_submit);
        snInput = (EditText) findViewById(R.id.et_identifier_number_input);
        qrcodeButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        snInput.addTextChangedListener(new InputWatcher());
    }

    @Override
    void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identifierNumber_back: // 返回
                finish();
                break;

            case R.id.bt_identifier_number_submit: // 提交序列号
                submitSn();
                break;

            case R.id.bt_identifierNumber_qrcode: // 点击打开二维码
                openQrcode();
                break;

            default:
                break;
        }

    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Submit is enabled only at exactly ten characters, counted on the raw text including
            // spaces; any other length greys it out and disables it again.
            if (s.length() == 10) {
                submitButton
                        .setBackgroundResource(R.drawable.selector_validateresult_usecoupon);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.bg_bt_gray);
                submitButton.setEnabled(false);
                submitButton.setClickable(false);
            }
        }

    }

    final void submitSn(){
        String sn = snInput.getText().toString().trim();
        // The trimmed empty check catches whitespace-only input, which the watcher can accept
        // because it counts untrimmed characters.
        if(TextUtils.isEmpty(sn)){
            ToastUtil.showShort(this, "请输入串号");
        }else{
            RequestParams params = new RequestParams();
            params.put("sn", sn);
            // The server's response is handled by checkSnCallback, which is given this activity.
            NetworkUtil.sendRequest(this, "http://api.shop.example/businessData/checkSn", params, new checkSnCallback(this));
        }
    }

    /**
     * 显示验证结果页面
     * @param validationResult
     */
    void showResult(String validationResult, String sn) {
        // Both extras travel to ValidateResultActivity, and this screen finishes, so going back
        // does not return to the entry field.
        Intent intent = new Intent(this, ValidateResultActivity.class);
        intent.putExtra("result", validationResult);
        intent.putExtra("sn", sn);
        startActivity(intent);
        finish();
    }

    private void openQrcode(){
        // This screen finishes instead of staying underneath the QR screen.
        Intent intent = new Intent(this, QrcodeActivity.class);
        startActivity(intent);
        finish();
    }

}

/*
 * Edits the Wi-Fi access password. A toggle switches between "set this password" and "clear the
 * password", and submit posts either the typed password or an empty string to the router-password
 * endpoint. The toggle state is saved as "isWifiPwdOn" in the private "config" preferences on
 * every pause and read back on resume, together with the last stored "wifiPwd". saveWifiPwd writes
 * the submitted value to the same file, and showNoSmartBoxDialog shows an information dialog;
 * PwdWifiModifyCallback receives this activity.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

/**
 * 修改wifi密码
 */
public class PwdWifiModifyActivity extends BaseActivity {

    /**
     * 标题 返回
     */
    private TextView mBackView;
    private Button mSubmitButton;
    private ImageView mToggleView;
    private EditText mWifiPwdInput;

    private SharedPreferences prefs;
    /**
     * Mirrors the toggle and is changed only by enableWifiPwdEdit and disableWifiPwdEdit; it
     * decides both what submit sends and what saveWifiPwd stores.
     */
    private boolean wifiPwdEnabled = false;
    protected static final String TAG = "PwdWifiModifyActivity";
    /**
     * Holds the value of the last submit, or the stored value loaded in onResume; disabling the
     * toggle clears the field but not this value.
     */
    String wifiPwd = "";

    @Override
    void initView() {
        // Loaded before the layout so the same preferences object is ready for onPause, onResume
        // and saveWifiPwd.
        prefs = getSharedPreferences("config", MODE_PRIVATE);
        setContentView(R.layout.activity_wifipwdchange);

        // find views
        mSubmitButton = (Button) findViewById(R.id.bt_wifipwdchange_submit);
        mBackView = (TextView) findViewById(R.id.tv_wifipwdchange_back);
        mWifiPwdInput = (EditText) findViewById(R.id.et_wifipwdchange_new);

        // set listeners
        mBackView.setOnClickListener(this);

        mToggleView = (ImageView) findViewById(R.id.iv_wifipwdchange_onoff);
        mToggleView.setOnClickListener(this);

        mSubmitButton.setOnClickListener(this);
    }

    @Override
    void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wifipwdchange_back:
                // go back
                finish();
                break;
            case R.id.iv_wifipwdchange_onoff:
                // toggle wifi password
                if (wifiPwdEnabled) {
                    disableWifiPwdEdit();
                } else {
                    enableWifiPwdEdit();
                }

                break;
            case R.id.bt_wifipwdchange_submit:
                // submit new wifi password
                submitWifiPwd();
                break;
        }
    }

    final void submitWifiPwd() {
        // Example: with the toggle off, wifiPwd becomes "" and an empty "pwd" is sent. With it on,
        // only an empty entry is rejected, and there is no check here against the 20-character
        // limit shown in the hint.
        if (wifiPwdEnabled) {
            wifiPwd = mWifiPwdInput.getText().toString().trim();
            if (wifiPwd.length() == 0) {
                ToastUtil.showShort(getApplicationContext(), "请输入1-20位密码");
                return;
            }
        } else {
            wifiPwd = "";
        }
        RequestParams params = new RequestParams();
        params.put("pwd", wifiPwd);
        // Only the length is logged, never the password text.
        LogUtil.debug(TAG, "pwd length: " + wifiPwd.length());
        NetworkUtil.sendRequest(this, "http://mapp.shop.example/BusinessData/changerouterpwd", params, new PwdWifiModifyCallback(this));
    }
    protected void showNoSmartBoxDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("该功能仅供智能盒用户修改上网密码，您当前尚未安装智能盒，无法修改");
        builder.setPositiveButton("我知道了", null);
        builder.show();
    }

    /**
     * 保存WiFi密码
     */
    protected void saveWifiPwd() {
        SharedPreferences.Editor editor = prefs.edit();
        // When the toggle is off an empty string is saved, matching the empty value that
        // submitWifiPwd sent.
        if (wifiPwdEnabled) {
            editor.putString("wifiPwd", wifiPwd);
        } else {
            // cancel wifiPwd
            editor.putString("wifiPwd", "");
        }
        editor.commit();
    }

    /**
     * 启用密码重设
     */
    private void enableWifiPwdEdit() {
        wifiPwdEnabled = true;
        mWifiPwdInput.setVisibility(View.VISIBLE);
        // Fills the field from wifiPwd, so turning the toggle back on shows the last submitted or
        // loaded value again.
        mWifiPwdInput.setText(wifiPwd);
        mWifiPwdInput.setHint("请输入新密码(1-20位)");
        mWifiPwdInput.setEnabled(true);
        mWifiPwdInput.setClickable(true);
        mToggleView.setImageResource(R.drawable.on);
    }

    /**
     * 禁用密码重设
     */
    private void disableWifiPwdEdit() {
        wifiPwdEnabled = false;
        mWifiPwdInput.setVisibility(View.GONE);
        // Hiding and clearing the field leaves wifiPwd unchanged, so the value can come back on
        // the next enable.
        mWifiPwdInput.setText("");
        mWifiPwdInput.setHint("提交将清空密码");
        mWifiPwdInput.setEnabled(false);
        mWifiPwdInput.setClickable(false);
        mToggleView.setImageResource(R.drawable.off);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // save info
        SharedPreferences.Editor editor = prefs.edit();
        // Saved on every pause, so the toggle position survives leaving the screen even without a
        // submit.
        editor.putBoolean("isWifiPwdOn", wifiPwdEnabled);
        editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // enableWifiPwdEdit runs before wifiPwd is reloaded, so it first fills the field with the
        // old in-memory value. The stored value loaded below then replaces it when it is
        // non-empty.
        if (prefs.getBoolean("isWifiPwdOn", false)) {
            enableWifiPwdEdit();
        } else {
            disableWifiPwdEdit();
        }
        wifiPwd = prefs.getString("wifiPwd", "");
        if (!TextUtils.isEmpty(wifiPwd)) {
            mWifiPwdInput.setText(wifiPwd);
        }
    }
}

/*
 * Lets the merchant edit the WeChat number passed in the "wechatname" extra and post it to the
 * shared shop editor endpoint with type 3. initView reads the extra and wires both title views.
 * initData fills the editor and schedules a keyboard task. Leaving through the title or the back
 * key finishes when the text still equals wechatName, and otherwise shows a discard dialog. The
 * done view uploads the text even when it is empty.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.util.Timer;

public class ShopManageShopSettingWeixinNumberActivity extends BaseActivity {

	protected static final String TAG = "ShopManageShopSettingWeixinNumberActivity";
	Context context = ShopManageShopSettingWeixinNumberActivity.this;
	EditText editText;
	private TextView titleBack, titleText;
	private String wechatName = "";

	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_shopweixin);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		titleBack.setText("微信号");
		titleText.setText("完成");
		wechatName = getIntent().getExtras().getString("wechatname");
		editText = (EditText) findViewById(R.id.et_shopmanage_shopweixin_shopweixin);
		titleText.setOnClickListener(this);
		titleBack.setOnClickListener(this);
	}

	@Override
	void initData() {
		if (!StringUtil.isEmpty(wechatName)) {
			editText.setText(wechatName);
			// Puts the cursor after the last character, so a 9-character number puts it at index
			// 9.
			editText.setSelection(wechatName.length());
		}
		// 打开键盘
		new Timer().schedule(new WeixinKeyboardTask(this), 998l);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			// wechatName keeps the value from the intent, so any edit, even one undone by
			// retyping, is judged only by the final text.
			if (wechatName.equals(editText.getText().toString())) {
				finish();
				return;
			}
			showExitConfirmDialog();
			break;
		case R.id.tv_include_public_title_text:
			// Type 3 marks the WeChat field for the editor endpoint, which this package also calls
			// with 2 for the name and 6 for the notice.
			uploadField(editText.getText().toString(), 3);
			break;
		}
	}

	private void showExitConfirmDialog() {
		final Dialog dialog = DialogFactory.createDialog(
				this, R.layout.alert_dialog_shopmanage_shopedit);
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_shopedit_exit)
				.setOnClickListener(new WeixinBackListener(this));
		// The cancel listener is handed the dialog so it can dismiss it; the exit listener gets
		// only the activity.
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_shopedit_cancel)
				.setOnClickListener(new WeixinDismissListener(this, dialog));
		dialog.show();
	}

	private void uploadField(String message, int type) {
		// Shown before the request; WeixinSubmitCallback receives the reply together with this
		// activity.
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("message", message);
		params.put("type", type);
		NetworkUtil.sendRequest(
				this,
				"http://shop-api.example/Bapp2_5/editor_Microshopmange", params,
				new WeixinSubmitCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当有键按下时触发
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// An unchanged number finishes straight away; otherwise the same discard dialog as the
			// title back view is shown.
			if (wechatName.equals(editText.getText().toString())) {
				finish();
			} else {
				showExitConfirmDialog();
			}
		}
		return false;
	}
}

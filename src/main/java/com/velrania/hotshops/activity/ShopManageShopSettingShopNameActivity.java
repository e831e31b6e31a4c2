/*
 * Lets the merchant edit the shop name passed in the "microshop_name" extra and post it to the
 * shared shop editor endpoint with type 2. initView reads the extra and wires both title views.
 * initData fills the editor and schedules a keyboard task. Leaving through the title or the back
 * key finishes when the text still equals shopName, and otherwise shows a discard dialog whose
 * listeners get this activity. The done view uploads only non-empty text.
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

public class ShopManageShopSettingShopNameActivity extends BaseActivity {

	protected static final String TAG = "ShopManageShopSettingShopNameActivity";
	Context context = ShopManageShopSettingShopNameActivity.this;
	EditText editText;
	private TextView titleBack, titleText;
	private String shopName;

	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_shopname);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		titleBack.setText("店铺名称");
		titleText.setText("完成");
		shopName = getIntent().getExtras().getString("microshop_name");
		editText = (EditText) findViewById(R.id.et_shopmanage_shopname_shopname);
		titleBack.setOnClickListener(this);
		titleText.setOnClickListener(this);
	}

	@Override
	void initData() {
		if (!StringUtil.isEmpty(shopName)) {
			if (shopName.length() > 15) {
				shopName = shopName.substring(0, 10);
			}
			editText.setText(shopName);
			// Places the cursor after the last character of the name shown in the editor.
			editText.setSelection(shopName.length());
		}
		// Runs ShopNameKeyboardTask once, on a Timer background thread, 998 ms after initData.
		new Timer().schedule(new ShopNameKeyboardTask(this), 998l);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			if (shopName.equals(editText.getText().toString())) {
				finish();
				return;
			}
			showExitConfirmDialog();

			break;
		case R.id.tv_include_public_title_text:
			// Only non-empty text is uploaded. Clearing the field and tapping done finishes
			// without sending anything, unlike the notice and WeChat screens.
			if (!StringUtil.isEmpty(editText.getText())) {
				uploadField(editText.getText().toString(), 2);
			} else {
				finish();
			}
			break;
		}
	}

	private void showExitConfirmDialog() {
		final Dialog dialog = DialogFactory.createDialog(
				this, R.layout.alert_dialog_shopmanage_shopedit);
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_shopedit_exit)
				.setOnClickListener(new ShopNameBackListener(this));
		// The cancel listener is handed the dialog so it can dismiss it; the exit listener only
		// gets the activity.
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_shopedit_cancel)
				.setOnClickListener(new ShopNameDismissListener(this, dialog));
		dialog.show();
	}

	private void uploadField(String message, int type) {
		// Shown before the request; ShopNameSubmitCallback receives the reply with this activity.
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("message", message);
		params.put("type", type);
		NetworkUtil.sendRequest(
				this,
				"http://shop-api.example/Bapp2_5/editor_Microshopmange", params,
				new ShopNameSubmitCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当有键按下时触发
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Mirrors the title back view: an unchanged name finishes, a changed one opens the
			// discard dialog.
			if (shopName.equals(editText.getText().toString())) {
				finish();
				return false;
			}
			showExitConfirmDialog();
		}
		return false;
	}
}

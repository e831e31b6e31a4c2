/*
 * Lets the merchant edit the shop notice passed in the "shopnotice" extra and post it to the shop
 * editor endpoint. initView reads the extra and wires both title views to onClick. initData fills
 * the editor and schedules a keyboard task. The title buttons and the back key then either finish
 * the screen, ask whether to discard changes, or upload the text. The unedited notice stays in
 * notice so both exit paths can compare it with the current text.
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

public class ShopManageShopSettingBulletinActivity extends BaseActivity {

	protected static final String TAG = "ShopManageShopSettingBulletinActivity";
	Context context = ShopManageShopSettingBulletinActivity.this;
	EditText editText;
	private TextView titleBack, titleText;
	private String notice = "";

	@Override
	void initView() {
		setContentView(R.layout.activity_shopmanage_shopbulletin);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		titleBack.setText("店铺公告");
		titleText.setText("完成");
		notice = getIntent().getExtras().getString("shopnotice");
		editText = (EditText) findViewById(R.id.et_shopmanage_shopbulletin_bulletin);
		titleBack.setOnClickListener(this);
		titleText.setOnClickListener(this);
	}

	@Override
	void initData() {
		if (!StringUtil.isEmpty(notice)) {
			editText.setText(notice);
			// The cursor goes after the last character, so a 12-character notice puts it at index
			// 12.
			editText.setSelection(notice.length());
		}
		// Runs ShopBulletinKeyboardTask once, on a Timer background thread, 998 ms after initData.
		new Timer().schedule(new ShopBulletinKeyboardTask(this), 998l);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			if (notice.equals(editText.getText().toString())) {
				finish();
				return;
			}
			// The text differs from the loaded notice, so leaving has to be confirmed in a dialog
			// instead of finishing at once.
			showExitConfirmDialog();
			break;
		case R.id.tv_include_public_title_text:
			// Type 6 selects the notice on the shared editor endpoint, which the name and WeChat
			// screens call with 2 and 3; empty text is uploaded as well.
			uploadField(editText.getText().toString(), 6);
			break;
		}
	}

	private void showExitConfirmDialog() {
		final Dialog dialog = DialogFactory.createDialog(
				this, R.layout.alert_dialog_shopmanage_shopedit);
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_shopedit_exit)
				.setOnClickListener(new ShopBulletinBackListener(this));
		// The cancel listener receives the dialog itself so it can close it, while the exit
		// listener only receives the activity.
		dialog.findViewById(R.id.tv_alert_dialog_shopmanage_shopedit_cancel)
				.setOnClickListener(
						new ShopBulletinDismissListener(this, dialog));
		dialog.show();
	}

	private void uploadField(String message, int type) {
		// Shown before the request is sent; the reply goes to ShopBulletinSubmitCallback together
		// with this activity.
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("message", message);
		params.put("type", type);
		NetworkUtil.sendRequest(
				this,
				"http://shop-api.example/Bapp2_5/editor_Microshopmange", params,
				new ShopBulletinSubmitCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The hardware back key follows the same rule as the title back view: unchanged text
			// finishes, changed text opens the discard dialog.
			if (notice.equals(editText.getText().toString())) {
				finish();
				return false;
			}
			showExitConfirmDialog();
		}
		return false;
	}
}

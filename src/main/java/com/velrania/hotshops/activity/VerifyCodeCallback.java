/*
 * Handles the reply to LoginActivity's code check. It closes the code dialog. When data equals 1
 * it opens the password-change step for the stored phone and shows a success toast, and any other
 * value shows a failure toast. onFinish repeats verifyCode with the same phone, code and dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class VerifyCodeCallback implements NetworkUtil.RequestCallback {
	private final String code;
	private final Dialog dialog;
	private final LoginActivity activity;
	private final String phone;

	VerifyCodeCallback(LoginActivity activity, String phone, String code, Dialog dialog) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
		this.dialog = dialog;
	}

	@Override
	public void onFinish() {
		activity.verifyCode(this.phone, this.code, this.dialog);
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			this.dialog.dismiss();
			// getInt throws when data is missing or not a number; the catch then shows the toast
			// with code 20003.
			if (response.getInt("data") == 1) {
				this.dialog.dismiss();
				this.activity.openPwdModify(this.phone);
				ToastUtil.showShort(this.activity.getApplicationContext(), "验证成功");
			} else {
				ToastUtil.showShort(this.activity.getApplicationContext(), "验证失败，请检查输入");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShort(this.activity.getApplicationContext(), "服务器忙(20003)");
		}
	}

	@Override
	public void onNoNetwork() {
		this.dialog.dismiss();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.dialog.dismiss();
	}
}

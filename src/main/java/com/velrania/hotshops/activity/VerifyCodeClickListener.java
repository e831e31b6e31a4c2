/*
 * Checks the phone and code typed on LoginActivity before verifying. The phone must pass
 * isPhoneNumber, and the code must be non-empty and exactly four characters long. Each failed
 * check shows its own toast.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class VerifyCodeClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final LoginActivity activity;

	VerifyCodeClickListener(LoginActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String phone = this.activity.phoneEdit.getText().toString().trim();
		String code = this.activity.codeEdit.getText().toString().trim();
		if (!StringUtil.isPhoneNumber(phone)) {
			ToastUtil.showShort(this.activity.getApplicationContext(), "请输入正确的手机号码");
		} else if (StringUtil.isEmpty(code)) {
			ToastUtil.showShort(this.activity.getApplicationContext(), "请输入验证码");
		} else if (code.length() != 4) {
			ToastUtil.showShort(this.activity.getApplicationContext(), "请输入4位验证码");
		} else {
			// Only input that passes all three checks gets here; e.g. " 1234 " trims to "1234" and
			// passes, while "123" stops at the length check.
			activity.verifyCode(phone, code, this.dialog);
		}
	}
}

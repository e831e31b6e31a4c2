/*
 * Handles the server's reply to the bank-card submission in AddBankCradActivity. Every outcome
 * except the re-login retry closes the activity's loading dialog, and a result code of 1 also
 * closes the activity.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class AddBankCardCallback implements RequestCallback {

	final AddBankCradActivity addBankCardActivity;

	AddBankCardCallback(AddBankCradActivity addBankCardActivity) {
		this.addBankCardActivity = addBankCardActivity;
	}

	@Override
	public void onNoNetwork() {
		addBankCardActivity.loadingDialog.dismiss();
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		addBankCardActivity.submitBankCard();
	}

	@Override
	public void onError(int errorCode, String msg) {
		addBankCardActivity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject object) {
		addBankCardActivity.loadingDialog.dismiss();
		// optInt gives 0 when "data" is missing or not numeric, so such a reply shows the failure
		// toast. Codes outside 0 to 3 match no case and show no message.
		int state = object.optInt("data");
		switch (state) {
		case 0:// 失败
			ToastUtil.showShort(addBankCardActivity.context, "添加失败");
			break;
		case 1:// 成功
			ToastUtil.showShort(addBankCardActivity.context, "添加成功");
			addBankCardActivity.finish();
			break;
		case 2:// 姓名和卡号不匹配
			ToastUtil.showShort(addBankCardActivity.context, "姓名和卡号不匹配");
			break;
		case 3:
			ToastUtil.showShort(addBankCardActivity.context, "卡号已存在");
			break;
		}
	}
}

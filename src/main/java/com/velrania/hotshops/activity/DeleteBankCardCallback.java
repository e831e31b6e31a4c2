/*
 * Handles the reply to a bank-card delete request. data 0 shows a failure toast and dismisses the
 * loading dialog, and data 1 shows a success toast and reloads the card list. The card is kept so
 * it can be passed back to the activity.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.MyBankCradBean;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class DeleteBankCardCallback implements NetworkUtil.RequestCallback {

	final MyBankCradListActivity activity;
	private final MyBankCradBean bean;
	DeleteBankCardCallback(MyBankCradListActivity act,MyBankCradBean myBankCradBean){
		activity = act;
		bean = myBankCradBean;
	}
	
	@Override
	public void onFinish() {
		// onFinish calls deleteBankCard again with the same card.
		activity.deleteBankCard(bean);
	}

	@Override
	public void onError(int statusCode, String content) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(JSONObject response) {
		// A missing data field reads as 0 and counts as failure. Other values show nothing and
		// leave the dialog open.
		switch (response.optInt("data")){
			case 0:
				ToastUtil.showShort(activity.context, "删除失败");
				activity.loadingDialog.dismiss();
				break;
			case 1:
				ToastUtil.showShort(activity.context, "删除成功");
			    // On success the dialog stays open while loadBankCards runs.
			    activity.loadBankCards();
				break;
		}
	}

	@Override
	public void onNoNetwork() {
	    activity.loadingDialog.dismiss();
	}

}

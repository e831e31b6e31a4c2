/*
 * Writes the account balance from a reply into MyDataActivity's accountBalance field and balance
 * view, and stores the reply's QR code URL on the activity. onFinish calls loadAccountBalance
 * again.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import org.json.JSONObject;

class MyDataBalanceCallback implements NetworkUtil.RequestCallback {

	final MyDataActivity activity;
	
	MyDataBalanceCallback(MyDataActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
        activity.loadAccountBalance();
	}

	@Override
	public void onError(int statusCode, String content) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		JSONObject obj = response.optJSONObject("data");
	    activity.accountBalance = obj.optString("accountbalance");
		// A missing or empty balance is shown as 0.0, while accountBalance itself keeps the empty
		// string.
		if(StringUtil.isEmpty(activity.accountBalance)){
		    activity.balanceView.setText("0.0");
		} else {
		    activity.balanceView.setText(activity.accountBalance);
		}
		activity.qrCodeUrl = obj.optString("qrcodeurl");
	}

	@Override
	public void onNoNetwork() {
	}

}

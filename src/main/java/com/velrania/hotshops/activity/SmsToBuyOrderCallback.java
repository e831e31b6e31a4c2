/*
 * Callback for the order request that comes before an Alipay payment. A zero amount with
 * payStandard "1" skips payment and opens the result screen when data is 1; otherwise the order id
 * is sent to handler5 as message 101.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.os.Message;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONObject;

class SmsToBuyOrderCallback implements RequestCallback {
	final SmsToBuyActivity activity;
	SmsToBuyOrderCallback(SmsToBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		
		
	}

	@SuppressWarnings("unused")
	@Override
	public void onSuccess(JSONObject jsonObject) {
		try {
			// payMoney is compared as the exact string "0.00", so a zero written any other way
			// takes the order path.
			if(activity.payMoney.equals("0.00") && activity.payStandard.equals("1")){
				if(jsonObject.optInt("data") == 1){
					Intent intent = new Intent(activity,SmsToBuyStateActivity.class);    
					intent.putExtra("money", ApiConstants.defaultPrice);
					intent.putExtra("messagenumber", activity.messageNumber); 
					activity.startActivity(intent);   	
				}			
			} else {
				String outTradeNo = "";
				JSONObject dataObj = jsonObject.optJSONObject("data");
				outTradeNo = dataObj.optString("order_id");
				// what 101 is the code SmsToBuyHandler reads as an order id to pay.
				Message msg = Message.obtain();
				msg.what = 101;
				msg.obj = outTradeNo;
				activity.handler5.sendMessage(msg);
			}
			activity.loadingDialog.dismiss();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int code, String message) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		activity.loadingDialog.dismiss();
	}

}

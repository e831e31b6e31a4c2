/*
 * Callback for the WeChat Pay order request. As on the Alipay path, a zero amount with payStandard
 * "1" goes straight to SmsToBuyStateActivity; otherwise the prepay fields in data are packed into
 * a PayReq, signed with buildSignString and sent through wxApi. Errors and a missing network show
 * a toast, and every branch dismisses loadingDialog.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class SmsToBuyWechatPayCallback implements RequestCallback {
	final SmsToBuyActivity activity;
	SmsToBuyWechatPayCallback(SmsToBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		
	}

	@SuppressWarnings("unused")
	@Override
	public void onSuccess(JSONObject jsonObject) {
		if(activity.payMoney.equals("0.00") && activity.payStandard.equals("1")){
			if(jsonObject.optInt("data") == 1){
				Intent intent = new Intent(activity,SmsToBuyStateActivity.class);    
				intent.putExtra("money", ApiConstants.defaultPrice);
				intent.putExtra("messagenumber", activity.messageNumber); 
				activity.startActivity(intent);   	
			}			
		} else {
			JSONObject dataObj = jsonObject.optJSONObject("data");
			
			try {
				// getString throws on any missing field; the catch only prints the trace, and the
				// dismiss after the block still runs.
				String nonceStr = dataObj.getString("nonce_str");
				String sign = dataObj.getString("sign");
				String prepayId = dataObj.getString("prepay_id");
				String appId = dataObj.getString("appid");
				String partnerId = dataObj.getString("mch_id");
				String returnCode = dataObj.getString("return_code");
				
				// A return_code other than SUCCESS shows error 40001 and returns early, so this
				// branch has to dismiss loadingDialog itself.
				if (!"SUCCESS".equalsIgnoreCase(returnCode)) {
					ToastUtil.showShort(activity.getApplicationContext(), "订单生成异常 (40001)");
					activity.loadingDialog.dismiss();
					return;
				}
				
				PayReq request = new PayReq();
				request.appId = appId;
				request.partnerId = partnerId;
				request.prepayId = prepayId;
				// The package value and a timestamp in whole seconds are filled in on the device,
				// not taken from the response.
				request.packageValue = "Sign=WXPay";
				request.nonceStr = nonceStr;
				request.timeStamp = System.currentTimeMillis() / 1000 + "";
				
				// The six signed fields use WeChat's lowercase parameter names and are added in
				// ascending key order; buildSignString produces the sign from exactly these
				// values.
				List<NameValuePair> signParams = new LinkedList<NameValuePair>();
				signParams.add(new BasicNameValuePair("appid", request.appId));
				signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
				signParams.add(new BasicNameValuePair("package", request.packageValue));
				signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
				signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
				signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));
				request.sign = activity.buildSignString(signParams);
				
				boolean sendResult = activity.wxApi.sendReq(request);
				LogUtil.debug("SmsToBuyActivity", "sendReq: " + sendResult);
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(int code, String message) {
		// A server message is shown as it is; an empty one falls back to a generic text ending in
		// the numeric code, so code 500 shows a tip ending in 500.
		String tip = "";
		if (!StringUtil.isEmpty(message)) {
			tip = message;
		} else {
			tip = "订单生成异常: " + code;
		}
		ToastUtil.showShort(activity.getApplicationContext(), tip);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onNoNetwork() {
		ToastUtil.showShort(activity.getApplicationContext(), "请检查网络");
		activity.loadingDialog.dismiss();
	}

}

/*
 * Main-thread handler for SmsToBuyActivity that links the order and payment steps. Message 101
 * carries the order id posted by SmsToBuyOrderCallback and starts the Alipay payment; message 1
 * carries the raw Alipay result string posted by SmsToBuyPayRunnable.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.PayResult;

class SmsToBuyHandler extends Handler{
	final SmsToBuyActivity activity;
	SmsToBuyHandler(SmsToBuyActivity activity) {
		this.activity = activity;
	}
	
 public void handleMessage(Message msg) {
     switch (msg.what) {
     case 1:
       PayResult payResult = new PayResult((String) msg.obj);

       String returnInfo = payResult.getResult();
       String resultStatus = payResult.getResultStatus();

       // 判断resultStatus 为9000则代表支付成功
       LogUtil.debug("SmsToBuyActivity", returnInfo + "__" + resultStatus);
       // On success it opens SmsToBuyStateActivity with the default price and the activity's
       // messageNumber; status 8000 only shows a toast, and every other status is dropped without
       // feedback.
       if (TextUtils.equals(resultStatus, "9000")) {
			Intent intent = new Intent(activity, SmsToBuyStateActivity.class);    
			intent.putExtra("money", ApiConstants.defaultPrice);
			intent.putExtra("messagenumber", activity.messageNumber); 
			activity.startActivity(intent);    
       } else {
           if (TextUtils.equals(resultStatus, "8000")) {
               Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
               
           }
       }
       break;
     case 101:
       // The order id is kept in tipText and then passed as the first argument of startAlipayPay,
       // after the loading dialog is closed.
       activity.tipText = (String) msg.obj;
       activity.loadingDialog.dismiss();
       activity.startAlipayPay(activity.tipText, "短信购买", "爱街商家支付", activity.payMoney);
       break;
     }
  }
}

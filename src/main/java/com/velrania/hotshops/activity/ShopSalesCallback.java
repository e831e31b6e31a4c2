/*
 * Callback for the shop's binding-status request: it stores the router and wifi values on
 * ShopSalesActivity and restyles wifiButton from the wifi value, while onFinish hands control back
 * to loadBindingStatus.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ShopSalesCallback implements RequestCallback {
	final ShopSalesActivity activity;
	
	ShopSalesCallback(ShopSalesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		activity.loadBindingStatus();

	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		LogUtil.debug("ShopSalesActivity", jsonObject.toString());
		activity.pendingFlag = jsonObject.optInt("router");
		activity.bindingStatus = jsonObject.optInt("wifi");
		
		// Only 1 and 2 change the button: 1 gives it the pressed background with white text, 2
		// relabels it, and any other value, including 0 from a missing field, leaves it untouched.
		if(activity.bindingStatus == 1){
			activity.wifiButton.setBackgroundResource(R.drawable.vip_manager_menu_back_pressed);
			activity.wifiButton.setTextColor(Color.WHITE);
		}else if(activity.bindingStatus == 2){
			activity.wifiButton.setText("已绑定wifi");
		}
	}

	@Override
	public void onNoNetwork() {
		ToastUtil.showShort(activity.context, "服务器繁忙!");
	}

}

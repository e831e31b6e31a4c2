/*
 * Turns a coupon send-statistics reply into the CouponConditionsActivity screen. onSuccess reads
 * one "data" object and writes, in order, the shop name, address and logo, then the "senddata"
 * counters, and then the records from "sendrecord". It appends each record to the activity's
 * sendRecords list before refreshing the adapter. Errors and no-network replies leave the screen
 * untouched, and after a re-login initData requests the data again.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.bean.SendRecord;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载优惠券发送情况回调
 */
class CouponConditionsDataListener implements RequestCallback {

	final CouponConditionsActivity couponConditionsActivity;

	CouponConditionsDataListener(CouponConditionsActivity couponConditionsActivity) {
		this.couponConditionsActivity = couponConditionsActivity;

	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onFinish() {
		// Runs after an automatic re-login: the request is sent again.
		couponConditionsActivity.initData();
	}

	@Override
	public void onError(int errorCode, String msg) {
		
	}

	@Override
	public void onSuccess(JSONObject object) {
		JSONObject data = object.optJSONObject("data");
		String address = data.optString("shopaddress");
		String name = data.optString("shopname");
		String logo = data.optString("shopimg");

		couponConditionsActivity.shopNameView.setText(name);
		couponConditionsActivity.shopAddrView.setText(address);
		// A logo that is empty or starts with "http:" is used directly; any other logo is treated
		// as a path under the image host.
		if (TextUtils.isEmpty(logo) || logo.startsWith("http:"))
			ImageLoader.getInstance().displayImage(logo, couponConditionsActivity.logoView);
		else
			ImageLoader.getInstance().displayImage("http://img.storefront.example/" + logo,
					couponConditionsActivity.logoView);
		
		JSONObject sendObject = data.optJSONObject("senddata");
		// The three counts are read with optString, so a missing key shows an empty string after
		// its numbered label rather than 0.
		String sendman = sendObject.optString("sendnumber");
		String getman = sendObject.optString("receivecouponnumber");
		String verificationman = sendObject.optString("caverificationnumber");
		couponConditionsActivity.sendManView.setText("1.送达人数："+ sendman);
		couponConditionsActivity.getManView.setText("2.领取人数："+ getman);
		couponConditionsActivity.verificationManView.setText("3.核销人数："+ verificationman);
		
		JSONArray array = data.optJSONArray("sendrecord");
		// Records are added after whatever sendRecords already holds; this method never clears the
		// list.
		for(int i = 0;i < array.length();i++){
			JSONObject obj = array.optJSONObject(i);
			String recordContent = obj.optString("recordcontent");
			String recordTime = obj.optString("recordingtime");
			SendRecord sr = new SendRecord(recordContent,recordTime);
			couponConditionsActivity.sendRecords.add(sr);
		}
		// Visibility follows the size of the whole list, not just this reply's records, so the
		// section stays visible if earlier records exist.
		if (couponConditionsActivity.sendRecords.size() == 0)
			couponConditionsActivity.sendInfoLayout.setVisibility(View.GONE);
		else
			couponConditionsActivity.sendInfoLayout.setVisibility(View.VISIBLE);
		// The adapter must be told after the list changes, or the ListView keeps drawing the old
		// rows.
		couponConditionsActivity.adapter.notifyDataSetChanged();
	}
}

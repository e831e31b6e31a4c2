package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the targeting data; targets gets one header row followed by one row per server entry.
 */
class TargetDataCallback implements NetworkUtil.RequestCallback {

	final MessagePromotionActivity activity;
	
	TargetDataCallback(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		// onFinish calls loadMessage on the activity.
		activity.loadMessage();
	}

	@Override
	public void onNoNetwork() {
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			LogUtil.debug("MessagePromotionActivity", response.toString());
			JSONObject obj = response.getJSONObject("data");
			activity.radioIndex = obj.optInt("type");
			// 下次时间
			String nexttime = obj.optString("nexttime");
			// 开通账户状态
			activity.pendingCount = obj.optInt("accountstate");
			JSONArray arr = obj.optJSONArray("targetdata");

			// The header row always goes in at index 0, so get(0) below depends on this add coming
			// first; targets is never cleared here, so a second success adds another header row.
			activity.targets.add(new TargetBean("", 3));
			activity.targets.get(0).setTarget_status(activity.radioIndex);
			activity.targets.get(0).setSendtime(nexttime);

			if (arr != null) {
				for (int i = 0; i < arr.length(); i++) {
					// optJSONObject returns null for an element that is not an object, and the
					// next line would then throw into the catch below.
					JSONObject itemJson = arr.optJSONObject(i);
					String name = itemJson.optString("name");
					int target_type = itemJson.optInt("target_type");
					int target_status = itemJson.optInt("target_status");
					String sendtime = itemJson.optString("sendtime");
					String prohibitday = itemJson.optString("prohibitday");
					activity.targets.add(new TargetBean(name, target_type, target_status, sendtime, prohibitday));
				}
			}
			activity.adapter.notifyDataSetChanged();

			// An accountstate of 0, or a missing one, means no account is open: sending is turned
			// off and status becomes 1.
			if (activity.pendingCount == 0) {
				// 未开通账户
				activity.radioList.setVisibility(View.GONE);
				activity.rootLayout.setVisibility(View.VISIBLE);
				activity.remarkView.setText(R.string.shopmessage_text);
			    activity.setHtmlText("您尚未开通账户，还不能使用本功能。请拨打电话  <a href=\"\">400-000-0000</a> 申请开通商户", activity.remarkView);
				activity.titleTextView.setVisibility(View.GONE);
				// 禁用掉发送按钮
				activity.status = 1;
				activity.setSendEnabled(false);
				activity.mode = 2;
			} else {
				activity.titleTextView.setVisibility(View.VISIBLE);
				activity.radioList.setVisibility(View.VISIBLE);
				activity.dialogType = 0;
				// Type 0 is the cooldown period and sets status 2; type 1 turns sending on; any
				// other type changes neither status nor the send button.
				if (activity.radioIndex == 0) {
					activity.rootLayout.setVisibility(View.VISIBLE);
					// 使用的是冷却期
					activity.remarkView.setText("处于冷却期，不能推送消息。冷却期到" + nexttime + "结束.");
					activity.status = 2;
					// 禁用掉发送按钮
					activity.setSendEnabled(false);
				} else if (activity.radioIndex == 1) {
					activity.status = 0;
					activity.setSendEnabled(true);
					activity.mode = 0;
					activity.rootLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShort(activity.context, "解析异常,请稍候重试!");
		}
		// Runs after the try block, so the loading dialog closes even when parsing fails.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(int statusCode, String content) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

}

/*
 * Builds MessagePromotionActivity's push-target list from a reply and sets the send controls. A
 * leading entry carries the reply's type and next send time, followed by one TargetBean per
 * targetdata item. Then accountstate and type choose among the no-account, cooldown and
 * sending-allowed modes through serviceState, publishState and setPublishEnabled. A parse failure
 * shows a retry toast, the loading dialog is closed wherever it is showing, and onFinish calls
 * loadPushTargets again.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class TargetDataCallback implements NetworkUtil.RequestCallback {

	final MessagePromotionActivity activity;
	
	TargetDataCallback(MessagePromotionActivity act){
		activity = act;
	}
	
	@Override
	public void onFinish() {
		// onFinish calls loadPushTargets on the activity.
		activity.loadPushTargets();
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
			activity.targetIndex = obj.optInt("type");
			// 下次时间
			String nexttime = obj.optString("nexttime");
			// 开通账户状态
			activity.targetCount = obj.optInt("accountstate");
			JSONArray arr = obj.optJSONArray("targetdata");

			// The leading entry, named "" with target type 3, holds the overall type and next send
			// time taken from the reply.
			activity.targets.add(new TargetBean("", 3));
			activity.targets.get(0).setTarget_status(activity.targetIndex);
			activity.targets.get(0).setSendtime(nexttime);

			// targetdata may be absent, in which case only the leading entry is added.
			if (arr != null) {
				for (int i = 0; i < arr.length(); i++) {
					JSONObject itemJson = arr.optJSONObject(i);
					String name = itemJson.optString("name");
					int target_type = itemJson.optInt("target_type");
					int target_status = itemJson.optInt("target_status");
					String sendtime = itemJson.optString("sendtime");
					String prohibitday = itemJson.optString("prohibitday");
					activity.targets.add(new TargetBean(name, target_type, target_status, sendtime, prohibitday));
				}
			}
			activity.targetAdapter.notifyDataSetChanged();

			// An accountstate of 0, or a missing one, means no account is open: sending is turned
			// off and serviceState becomes 1.
			if (activity.targetCount == 0) {
				// 未开通账户
				activity.targetListView.setVisibility(View.GONE);
				activity.optionLayout.setVisibility(View.VISIBLE);
				activity.remarkView.setText(R.string.shopmessage_text);
			    activity.setHtmlLinkText("您尚未开通账户，还不能使用本功能。请拨打电话  <a href=\"\">400-000-0000</a> 申请开通商户", activity.remarkView);
				activity.publishView.setVisibility(View.GONE);
				// 禁用掉发送按钮
				activity.serviceState = 1;
				activity.setPublishEnabled(false);
				// publishState 2 marks the no-account case; the sending-allowed branch below sets
				// 0.
				activity.publishState = 2;
			} else {
				activity.publishView.setVisibility(View.VISIBLE);
				activity.targetListView.setVisibility(View.VISIBLE);
				// A missing type reads as 0 and so lands in the cooldown branch, with an empty end
				// time in the remark.
				activity.targetType = 0;
				// Type 0 is the cooldown period and sets serviceState 2; type 1 turns sending on; any
				// other type changes neither serviceState nor the send button.
				if (activity.targetIndex == 0) {
					activity.optionLayout.setVisibility(View.VISIBLE);
					// 使用的是冷却期
					activity.remarkView.setText("处于冷却期，不能推送消息。冷却期到" + nexttime + "结束.");
					activity.serviceState = 2;
					// 禁用掉发送按钮
					activity.setPublishEnabled(false);
				} else if (activity.targetIndex == 1) {
					activity.serviceState = 0;
					activity.setPublishEnabled(true);
					activity.publishState = 0;
					activity.optionLayout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a missing data object, shows a retry toast; settings made
			// before the failure stay in place.
			ToastUtil.showShort(activity.context, "解析异常,请稍候重试!");
		}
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

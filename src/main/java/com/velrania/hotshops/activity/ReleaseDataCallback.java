/*
 * Loads the send-preview data for ReleasePreviewActivity. It reads the remaining count, minimum
 * count, recipient total and account state from data, then rebuilds targets as a fixed first entry
 * followed by one TargetBean per targetdata item. After refreshing the adapter, it sets
 * defaultType, category and whether the editor is enabled from the account state and type. Any
 * parse failure is caught and shown as a short toast.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取发布信息数据回调
 */
class ReleaseDataCallback implements NetworkUtil.RequestCallback {
    final ReleasePreviewActivity activity;

    ReleaseDataCallback(ReleasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadSendNumber();
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // targets is cleared first, so a repeat load replaces the list instead of appending to
            // it.
            activity.targets.clear();
            activity.loadingDialog.dismiss();
            LogUtil.debug("ReleasePreviewActivity", response.toString());
            JSONObject dataObj = response.getJSONObject("data");
            activity.remainCount = dataObj.optInt("surplusimgnum");
            activity.minCount = dataObj.optInt("concentissuenum");
            String nextTime = dataObj.optString("nexttime");
            dataObj.getString("content");
            // phone is the recipient total. It also seeds sendCount, which matches the send number
            // given to the first entry below.
            activity.pendingSendTotal = dataObj.getInt("phone");
            activity.sendCount = activity.pendingSendTotal;
            int targetStatus = dataObj.optInt("type");
            activity.auditStatus = dataObj.getInt("accountstate");
            JSONArray array = dataObj.optJSONArray("targetdata");
            // Entry 0 is built from the top-level values rather than from targetdata: an empty
            // name, type 3, the recipient total, type as its status and nexttime as its send time.
            // TargetItemClickListener maps type 3 to category 0.
            activity.targets.add(new TargetBean("", 3));
            ((TargetBean) activity.targets.get(0)).setSendnumber(activity.pendingSendTotal);
            ((TargetBean) activity.targets.get(0)).setTarget_status(targetStatus);
            ((TargetBean) activity.targets.get(0)).setSendtime(nextTime);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObj = array.optJSONObject(i);
                    String name = itemObj.optString("name");
                    int targetType = itemObj.optInt("target_type");
                    int sendNumber = itemObj.optInt("sendnumber");
                    int targetStatus2 = itemObj.optInt("target_status");
                    String sendTime = "";
                    String prohibitDay = "";
                    // sendtime and prohibitday are optional per item and stay empty strings when
                    // absent.
                    if (itemObj.has("sendtime")) {
                        sendTime = itemObj.getString("sendtime");
                    }

                    if (itemObj.has("prohibitday")) {
                        prohibitDay = itemObj.getString("prohibitday");
                    }
                    TargetBean bean = new TargetBean(name, targetType, sendNumber, targetStatus2, sendTime, prohibitDay);
                    activity.targets.add(bean);
                }
            }
            activity.adapter.notifyDataSetChanged();
            // accountstate 0 disables editing, hides radioList and shows state 3 with defaultType
            // 2. accountstate 1 sets category 0 and picks defaultType from type. Type 0 gives 1.
            // Type 1 gives 0, or gives 2 with editing disabled when surplusimgnum is 0; for
            // example, accountstate 1, type 1 and surplusimgnum 0 give defaultType 2. Any other
            // combination leaves defaultType as it was.
            if (activity.auditStatus == 0) {
                activity.updateStateView(3);
                activity.radioList.setVisibility(View.GONE);
                activity.contentEdit.setEnabled(false);
                activity.defaultType = 2;
            } else if (activity.auditStatus == 1) {
                activity.category = 0;
                if (targetStatus == 0) {
                    activity.defaultType = 1;
                } else if (targetStatus == 1) {
                    if (activity.remainCount == 0) {
                        activity.contentEdit.setEnabled(false);
                        activity.defaultType = 2;
                    } else {
                        activity.defaultType = 0;
                    }
                }
            }
        } catch (Exception e) {
            // Strict getters such as those for data, phone and accountstate throw when their key
            // is missing, landing here. By then the loading dialog is already dismissed, and
            // targets may be partly built.
            e.printStackTrace();
            ToastUtil.showShort(activity.context, "30002");
        }

    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.loadingDialog.dismiss();
    }
}

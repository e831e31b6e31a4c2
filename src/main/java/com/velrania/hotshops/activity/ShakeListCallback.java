/*
 * Merges one page of shake entries from the server into WeChatShakeaShakeActivity.shakeList and
 * refreshes the list screen. The activity's page field decides the merge: page 1 replaces the
 * list, and later pages append to it. The success, error and no-network paths each end the pull
 * refresh and close the loading dialog if it is showing. On error or no network, the existing rows
 * stay as they were.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.WeChatShake;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ShakeListCallback implements NetworkUtil.RequestCallback {

    final WeChatShakeaShakeActivity activity;
    ShakeListCallback(WeChatShakeaShakeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.loadShakeList();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.listView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        LogUtil.debug("WeChatShakeaShakeActivity", result.toString());
        JSONArray arr = result.optJSONArray("data");
        // Clearing happens before the reply is read. A first-page reload with an empty reply
        // therefore leaves the list empty and shows noDataLayout.
        if (activity.page == 1) {
            if (activity.shakeList.size() > 0) {
                activity.shakeList.clear();
            }
        }
        // An empty page shows the no-more toast only when earlier rows exist. On page 1 the list
        // was just cleared, so no toast appears there.
        if (arr.length() == 0) {
            if (activity.shakeList.size() > 0) {
                ToastUtil.showShort(activity.context, "没有更多数据了");
                activity.listView.onRefreshComplete();
            }
        }
        // Each field is read with an opt getter, so a missing key gives that getter's default
        // instead of throwing.
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            String maintitle = obj.optString("maintitle");
            String subhead = obj.optString("subhead");
            String creattime = obj.optString("creattime");
            String remarkse = obj.optString("remarkse");
            String shoplogo = obj.optString("shop_logo");
            String bgimge = obj.optString("bg_image");
            int modeltype = obj.optInt("modeltype");
            int id = obj.optInt("id");
            int couponid = obj.optInt("coupon_id");
            String slogan = obj.optString("slogan");
            String shakestatus = obj.optString("shakestatus");
            activity.shakeList.add(new WeChatShake(maintitle, subhead, creattime, remarkse, modeltype, id, shoplogo, bgimge, couponid, slogan, shakestatus));
        }

        // delayRefresh ends the pull refresh 2 s after the new rows are added.
        activity.delayRefresh();
        // The empty-state layout depends on the list size after merging, not on the size of this
        // reply.
        if (activity.shakeList.size() > 0) {
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        activity.shakeAdapter.notifyDataSetChanged();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        ToastUtil.showShort(activity.context, "服务器繁忙!");
        activity.listView.onRefreshComplete();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Fills VipManagerActivity.vipList from one page of the member-list reply and updates the title,
 * hint and pull modes. The num field holds the total member count. It sets the title, and when it
 * is 0 it clears the list and shows the hint. Strict getters read each row, and any exception they
 * throw is caught and printed. Error and no-network replies only call delayRefresh. onFinish calls
 * delayRefresh and then sends the list request again.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.VipInfo;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class VipListCallback implements NetworkUtil.RequestCallback{

    final VipManagerActivity activity;

    VipListCallback(VipManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        LogUtil.debug("VipManagerActivity","会员信息:"+result.toString());
        activity.listView.onRefreshComplete();
        try {
            activity.count = result.optInt("num");
            JSONArray resultJson = result.getJSONArray("data");
            // Fewer than 15 rows ends paging, leaving pull-from-start only. 15 or more turns on
            // BOTH modes with the load-more labels.
            if(resultJson.length()<15){
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                activity.listView.getLoadingLayoutProxy(false,true).setPullLabel(activity.getString(R.string.more));
                activity.listView.getLoadingLayoutProxy(false,true).setRefreshingLabel(activity.getString(R.string.load));
                activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release));
            }
            // Page 1 is cleared only when the reply has rows, so an empty first page keeps the old
            // list until the count check below.
            if(resultJson.length()>0){
                if(activity.page==1){
                    activity.vipList.clear();
                }
            }

            for(int i=0;i<resultJson.length();i++){
                JSONObject object=resultJson.getJSONObject(i);
                // getString throws when a key is missing, so one incomplete row skips the rest of
                // the loop and goes to the catch.
                String fansId = object.getString("fans_id");
                String phone = object.getString("phone");
                String nickname = object.getString("nickname");
                String time = object.getString("time");
                String arrive_num = object.getString("arrive_num");
                activity.vipList.add(new VipInfo(phone,nickname,time,
                        fansId,arrive_num));
            }
            // The title shows the server's total count, not vipList's size. For example, num 42
            // with 15 rows loaded shows 42.
            if(activity.count>0){
                activity.hintText.setVisibility(View.GONE);
                activity.titleView.setText("当前会员："+String.valueOf(activity.count));
            }else{
                activity.vipList.clear();
                activity.hintText.setVisibility(View.VISIBLE);
                activity.titleView.setText("会员管理");
            }
            activity.vipAdapter.notifyDataSetChanged();
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.delayRefresh();
        activity.loadVipList();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.delayRefresh();
    }

    @Override
    public void onNoNetwork() {
        activity.delayRefresh();
    }
}

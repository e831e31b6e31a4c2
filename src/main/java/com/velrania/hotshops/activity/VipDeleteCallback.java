/*
 * Applies the server's answer to a member delete. A data value of 1 removes the VipInfo given at
 * construction from activity.vipList and redraws the list. Any other value only shows a failure
 * toast.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.VipInfo;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class VipDeleteCallback implements NetworkUtil.RequestCallback{

    final VipManagerActivity activity;
    private final VipInfo info;

    VipDeleteCallback(VipManagerActivity activity,VipInfo info){
        this.activity = activity;
        this.info = info;
    }
    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onSuccess(JSONObject result) {
        int code = result.optInt("data");
        if(code==1){
            ToastUtil.showShort(activity.getApplicationContext(), "删除成功");
            // The row is removed using the VipInfo captured at long-press time, so no reload from
            // the server is needed to drop it.
            activity.vipList.remove(info);
            activity.vipAdapter.notifyDataSetChanged();

            // When the last member is gone, the hint text comes back and the title no longer shows
            // a member count.
            if(activity.vipList.size()==0){
                activity.hintText.setVisibility(View.VISIBLE);
                activity.titleView.setText("会员管理");
            }
        }else{
            ToastUtil.showShort(activity.getApplicationContext(), "删除失败");
        }
    }

    @Override
    public void onNoNetwork() {

    }
}

/*
 * Parses one fans-list page for FanslistActivity: the total and online counts go into the header
 * text, and each entry becomes a Fans object in fansList. A refresh replaces the list, while a
 * later page appends to it. The total is kept as text in cachedText because FanslistScrollListener
 * parses it to decide whether more pages exist.
 */
package com.velrania.hotshops.activity;

import android.text.TextUtils;

import com.velrania.hotshops.bean.Fans;
import com.velrania.hotshops.util.NetworkUtil.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 操作： 粉丝列表回调
 * 类：  FanslistCallback        
 * 功能：   请求数据，填入实体
 */
class FanslistCallback implements RequestCallback {

    final FanslistActivity activity;
    private final int type;
    private final int page;
    private final boolean refresh;
    
    FanslistCallback(FanslistActivity fanslistActivity, int type, int page, boolean refresh) {
        activity=fanslistActivity;
        this.type=type;
        this.page=page;
        this.refresh=refresh;
    }

    @Override
    public void onNoNetwork() {
        
    }

    @Override
    public void onSuccess(JSONObject response) {
       try {
        // Stored first, so cachedText holds the new total even when a later field is missing and
        // parsing stops.
        activity.cachedText = response.getString("num");//返回粉丝总数
        String onlineNum = response.getString("onlineNum");//在线人数
        if(!TextUtils.isEmpty(onlineNum) && !TextUtils.isEmpty(activity.cachedText)){
            activity.numText.setText("粉丝总数："+activity.cachedText + "    在线：" + onlineNum);
        }
        JSONArray array = response.getJSONArray("data");
        // The list is cleared only after the counts and data array have parsed, so a refresh that
        // fails earlier keeps the old rows.
        if (refresh) {
            activity.fansList.clear();
        }
        // Any missing field throws and ends the loop; items added before it stay in fansList.
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            String arriveNum = item.getString("arrivenum");//进店次数
            String from = item.getString("from");//来源
            String sex = item.getString("sex");//性别
            String online = item.getString("online");//是否在线
            String mark = item.getString("mark");//粉丝标签
            String lastArrive = item.getString("lastArrive"); //最后一次进店时间
            String getCoupon = item.getString("getCoupon");//领取优惠券数  
            String validateCoupon = item.getString("validateCoupon");//核销优惠券数
            activity.fansList.add(new Fans(mark, arriveNum, from, sex, online, lastArrive, getCoupon, validateCoupon));
        }
        
        if (activity.fansList.size() != 0) {
            activity.adapter.notifyDataSetChanged();
        }
        
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    @Override
    public void onError(int errorCode, String msg) {
        
    }

    @Override
    public void onFinish() {
        activity.requestFans(type, page, refresh);
    }
}

/*
 * Loads one page of whitelist users into UserWhiteListActivity.whiteList and updates the screen
 * around it. Page 1 replaces the list and later pages append to it. The reply's size decides
 * whether pulling from the end stays enabled. After merging, the whole list decides whether the
 * list and add-member layouts are shown or the empty layout is. Error and no-network replies only
 * stop the refresh and close the loading dialog.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class UserWhiteListCallback implements NetworkUtil.RequestCallback{

    final UserWhiteListActivity activity;
    UserWhiteListCallback(UserWhiteListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.loadWhiteList();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.whiteListView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject result) {
        LogUtil.debug("UserWhiteListActivity",result.toString());
        activity.whiteListView.onRefreshComplete();
        if(activity.page == 1){
            if(activity.whiteList.size()>0){
                activity.whiteList.clear();
            }
        }
        JSONArray jsonArray = result.optJSONArray("data");
        // A page of fewer than 15 rows is treated as the last one, so only pull-from-start stays
        // on. A page of 15 or more enables BOTH and sets the labels shown when pulling from the
        // end. For example, 15 rows allow another pull and 14 do not.
        if(jsonArray.length()<15){
            activity.whiteListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
            activity.whiteListView.setMode(PullToRefreshBase.Mode.BOTH);
            activity.whiteListView.getLoadingLayoutProxy(false,true).setPullLabel(activity.getString(R.string.more));
            activity.whiteListView.getLoadingLayoutProxy(false,true).setRefreshingLabel(activity.getString(R.string.load));
            activity.whiteListView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release));
        }
        for(int i=0;i<jsonArray.length();i++){
            JSONObject object = jsonArray.optJSONObject(i);
            String phone = object.optString("phone");
            String nickName = object.optString("nickname");
            String userId = object.optString("userid");
            // The fansid value is read from the phonemac key, not from a key named fansid.
            String fansid=object.optString("phonemac");
            WhiteListBean white = new WhiteListBean(phone,nickName,userId,fansid);
            activity.whiteList.add(white);
        }
        // Checking whiteList instead of jsonArray means an empty later page keeps the current rows
        // visible.
        if(activity.whiteList.size()==0){
            activity.whiteListView.setVisibility(View.GONE);
            activity.addVipLayout.setVisibility(View.GONE);
            activity.noWhiteLayout.setVisibility(View.VISIBLE);
        }else{
            activity.whiteListView.setVisibility(View.VISIBLE);
            activity.addVipLayout.setVisibility(View.VISIBLE);
            activity.noWhiteLayout.setVisibility(View.GONE);
        }
        activity.whiteListAdapter.notifyDataSetChanged();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.whiteListView.onRefreshComplete();
        activity.loadingDialog.dismiss();
    }
}

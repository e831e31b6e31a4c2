/*
 * Applies a whitelist delete reply to UserWhiteListActivity. A data value of 1 removes the
 * WhiteListBean captured at construction from whiteList and redraws the list. Any other value only
 * shows a failure toast.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class WhiteListDeleteCallback implements NetworkUtil.RequestCallback{

    final UserWhiteListActivity activity;
    private final WhiteListBean bean;

    WhiteListDeleteCallback(UserWhiteListActivity activity,WhiteListBean bean){
        this.activity = activity;
        this.bean = bean;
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
            activity.whiteList.remove(bean);
            activity.whiteListAdapter.notifyDataSetChanged();
            // Removing the last row hides the list and the add-member layout and shows the empty
            // layout, the same state UserWhiteListCallback shows for an empty list. No reverse
            // switch happens here, since a delete cannot add rows.
            if(activity.whiteList.size()==0){
                activity.whiteListView.setVisibility(View.GONE);
                activity.addVipLayout.setVisibility(View.GONE);
                activity.noWhiteLayout.setVisibility(View.VISIBLE);
            }
        }else{
            ToastUtil.showShort(activity.getApplicationContext(), "删除失败");
        }
    }

    @Override
    public void onNoNetwork() {

    }
}

/*
 * Handles the reply to a member save. type is 1 or 2, the values passed from AddVipConfirmListener
 * and VipUpdateClickListener, and it only chooses the success toast.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class VipSaveCallback implements NetworkUtil.RequestCallback{

    final VipManagerActivity activity;
    private final int type;
    private final String phone;
    private final String nickname;

    VipSaveCallback(VipManagerActivity activity,int type,String phone,String nickname){
        this.type = type;
        this.activity = activity;
        this.phone = phone;
        this.nickname = nickname;
    }
    @Override
    public void onSuccess(JSONObject result) {
        // A data value of 1 reloads the list from page 1. A value of 2 passes the reply's
        // nickname, together with the entered phone and nickname, to showRepeatDialog. Any other
        // value, including a missing one read as 0, shows a failure toast.
        int flag = result.optInt("data");
        if (flag == 1) {
            // A success with a type other than 1 or 2 still reloads the list, just without a
            // toast.
            if(type == 1){
                ToastUtil.showShort(activity.getApplicationContext(),"添加成功");
            }else if(type == 2){
                ToastUtil.showShort(activity.getApplicationContext(),"更新成功");
            }
            // 重新加载VIP列表
            activity.page = 1;
            activity.loadVipList();
        }else if(flag == 2){
            String name = result.optString("nickname");
            // 会员已存在，弹窗询问是否更新
            activity.showRepeatDialog(name,phone,nickname);

        }else {
            ToastUtil.showShort(activity.getApplicationContext(),"操作失败");
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }
}

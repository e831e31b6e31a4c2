/*
 * Sends the phone and nickname captured at construction to activity.addVip with type 2, not the 1
 * used by AddVipConfirmListener, then dismisses the given dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

class VipUpdateClickListener implements View.OnClickListener {

    final VipManagerActivity activity;
    private final String phone;
    private final String nickname;
    private final Dialog dialog;

    VipUpdateClickListener(VipManagerActivity activity,String phone,String nickname,Dialog dialog){
        this.activity = activity;
        this.phone = phone;
        this.nickname = nickname;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // 更新VIP
        activity.addVip(phone,nickname,2);

        dialog.dismiss();
    }
}

/*
 * Checks the add-member dialog's input and passes a new member to the activity. On a click, both
 * fields are trimmed. An empty phone or nickname, or a phone that StringUtil.isPhoneNumber
 * rejects, shows a toast and leaves the dialog open. Only valid input reaches activity.addVip with
 * type 1, and the dialog is dismissed after that call.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class AddVipConfirmListener implements View.OnClickListener{

    final VipManagerActivity activity;
    private final EditText phoneInput;
    private final EditText nicknameInput;
    private final Dialog dialog;

    AddVipConfirmListener(VipManagerActivity activity,EditText phoneInput,EditText nicknameInput,Dialog dialog){
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.nicknameInput = nicknameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        String name = nicknameInput.getText().toString().trim();
        // Trimming comes first, so input made only of spaces counts as empty and is rejected here.
        if(TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(name)){
            ToastUtil.showShort(activity.getApplicationContext(),"请输入手机和昵称");
            return;
        }
        if(!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort(activity.getApplicationContext(),"请输入正确的手机号");
            return;
        }
        // 添加VIP
        activity.addVip(phone,name,1);

        dialog.dismiss();
    }
}

/*
 * Submit button of a dialog in SMSPromotionActivity. It copies the phone and nickname inputs into
 * the activity and checks them, and only when both pass does it call addVip and close the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

class SmsPromotionSubmitListener implements View.OnClickListener {
    final SMSPromotionActivity activity;
    private final EditText phoneInput;
    private final EditText nameInput;
    private final Dialog dialog;

    SmsPromotionSubmitListener(SMSPromotionActivity activity, EditText phoneInput, EditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Values are written to the activity before validation, so its fields hold the latest
        // input even when a check fails.
        activity.phone = phoneInput.getText().toString();
        activity.nickname = nameInput.getText().toString();
        // The phone format is checked first, so when both inputs are wrong only the phone toast
        // shows. The dialog stays open until both pass.
        if (!StringUtil.isPhoneNumber(activity.phone)) {
            ToastUtil.showShort(activity.getApplicationContext(), "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(activity.nickname)) {
            ToastUtil.showShort(activity.getApplicationContext(), "昵称不能为空");
        } else {
            activity.addVip();
            dialog.dismiss();
        }
    }
}

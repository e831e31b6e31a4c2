/*
 * Hub screen for SMS promotion: buttons lead to the VIP list, the free-text composer
 * ReleasePreviewActivity, or CouponActivity with couponmark 2. Each onResume requests send-number
 * data through SmsPromotionDataCallback. The two send buttons are gated on dataLoaded,
 * coolingEndTime and memberCount, none of which this class's own methods assign. It also builds
 * the add-VIP dialogs: addVip posts phone, nickname and vipType, and showRepeatVipDialog shows
 * oldNickname next to the new nickname for the same phone.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

public class SMSPromotionActivity extends BaseActivity{
    protected static final String TAG = "SMSPromotionActivity";


    /**
     * Read by addVip and showRepeatVipDialog; they must hold the entered values before either
     * runs.
     */
    String phone;
    String nickname;
    String oldNickname;
    int vipCount;
    /**
     * Zero means the counts are not ready, so both send buttons show a toast instead of
     * navigating.
     */
    int dataLoaded;
    int memberCount;
    /**
     * Sent as type by addVip; stays "1" unless assigned elsewhere.
     */
    String vipType = "1";
    String coolingEndTime;

    @Override
    void initView() {
        setContentView(R.layout.activity_sms_promotion);
        findViewById(R.id.tv_employee_smsexit).setOnClickListener(this);
        findViewById(R.id.rl_sms_promotion_viplist).setOnClickListener(this);
        findViewById(R.id.ly_sms_send_custom_msg).setOnClickListener(this);
        findViewById(R.id.ly_sms_send_coupon_msg).setOnClickListener(this);
    }

    @Override
    void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_employee_smsexit:
                finish();
                break;
            case R.id.rl_sms_promotion_viplist:
                startActivity(new Intent(this, VipManagerActivity.class));
                break;
            case R.id.ly_sms_send_custom_msg:
                // Same gate for both send buttons. With dataLoaded 0, the toast shows the cooling
                // end time if coolingEndTime is set, or a loading notice if not. Once loaded,
                // memberCount 0 gives a no-members toast; otherwise the next screen opens.
                if (dataLoaded == 0) {
                    if (null != coolingEndTime) {
                        ToastUtil.showLong(getApplicationContext(), "您的冷却期结束时间为:" + coolingEndTime);
                    } else {
                        ToastUtil.showLong(getApplicationContext(), "正在获取数据...");
                    }
                } else {
                    if (memberCount == 0) {
                        ToastUtil.showShort(getApplicationContext(), "您还没有添加会员!");
                    } else {
                        startActivity(new Intent(this, ReleasePreviewActivity.class));
                    }
                }
                break;
            case R.id.ly_sms_send_coupon_msg:
                if (dataLoaded == 0) {
                    if (null != coolingEndTime) {
                        ToastUtil.showLong(getApplicationContext(), "您的冷却期结束时间为:" + coolingEndTime);
                    } else {
                        ToastUtil.showLong(getApplicationContext(), "正在获取数据...");
                    }
                } else {
                    if (memberCount == 0) {
                        ToastUtil.showShort(getApplicationContext(), "您还没有添加会员!");
                    } else {
                        // Opens coupon selection with couponmark set to 2, after the same checks
                        // as the custom-message button.
                        Intent intent1 = new Intent(this, CouponActivity.class);
                        intent1.putExtra("couponmark",2);
                        startActivity(intent1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {    //请求网络数据，统计短信发送条数
        super.onResume();
        // Runs after super.onResume on every return to this screen, so the counts and cooling info
        // are fetched again each time.
        loadMemberCount();
    }

    /**
     * Same endpoint ReleasePreviewActivity uses, but without showing a loading dialog.
     */
    final void loadMemberCount() {
        NetworkUtil.sendRequest(this, "http://api.shopserver.example/businessData/sendPeopleNum", null, new SmsPromotionDataCallback(this));
    }

    // 弹出添加会员对话框
    protected void showAddVipDialog() {
        // Both input fields and the dialog go to SmsPromotionSubmitListener; cancel only gets the
        // dialog to close.
        Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_vip_manager_add);

        EditText phoneField = (EditText) dialog.findViewById(R.id.et_dialog_vip_manager_add_phone);
        EditText nicknameField = (EditText) dialog.findViewById(R.id.et_dialog_vip_manager_add_nickname);

        View cancel = dialog.findViewById(R.id.bt_dialog_vip_manager_add_cancel);
        View submit = dialog.findViewById(R.id.bt_dialog_vip_manager_add_ok);
        cancel.setOnClickListener(new DialogCloseListener(this, dialog));
        submit.setOnClickListener(new SmsPromotionSubmitListener(this, phoneField, nicknameField, dialog));
        dialog.show();
    }

    /**
     * Posts whatever the phone, nickname and vipType fields hold at call time;
     * SmsPromotionResultCallback receives the result.
     */
    final void addVip() {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("nickname", nickname);
        params.put("type", vipType);
        NetworkUtil.sendRequest(this, "http://api.shopserver.example/Bapp/add_newvip", params, new SmsPromotionResultCallback(this));
    }

    /**
     * Shows the phone with the old and new nicknames. If oldNickname or nickname is null, string
     * concatenation prints "null" in its place.
     */
    protected void showRepeatVipDialog() {
        Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_vip_manager_add_repeat);
        TextView tvPhone = (TextView) dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_phone);
        TextView tvOldName = (TextView) dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_oldname);
        TextView tvtvNewName = (TextView) dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_curname);
        tvPhone.setText("手机号：" + phone);
        tvOldName.setText("原昵称：" + oldNickname);
        tvtvNewName.setText("新昵称：" + nickname);
        dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_cancel).setOnClickListener(new SmsPromotionDismissListener(this, dialog));
        dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_ok).setOnClickListener(new SmsPromotionConfirmListener(this, dialog));
        dialog.show();
    }

}

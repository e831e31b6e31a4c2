/*
 * Applies the smart-box status reply to ApplicationsSmartphoneboxActivity: after dismissing the
 * loading dialog it stores data in status and sets submitButton, infoView and sayTextView for that
 * status, and onFinish repeats the status check.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class SmartBoxStatusCallback implements NetworkUtil.RequestCallback {

   final ApplicationsSmartphoneboxActivity activity;

   SmartBoxStatusCallback(ApplicationsSmartphoneboxActivity activity) {
    this.activity=activity;
   }

   @Override
   public void onSuccess(JSONObject json) {
      activity.loadingDialog.dismiss();
     // A missing data field reads as 0 and so shows the apply screen.
     activity.status = json.optInt("data");
      switch (activity.status) {
         // infoView is not set for status 0, so it keeps whatever text it had.
         case 0:
           activity.submitButton.setVisibility(View.VISIBLE);
           activity.submitButton.setText("立即申请");
           activity.sayTextView.setText("顾客上网变会员，优惠信息自动发送，大幅度节约推广费用，带来不一样的用户体验!\n\n会员行为智能分析，自动生成最优推广方案，让您赚更多!");
            break;
         case 1:
           // Statuses 1 and 2 hide the button entirely with GONE, so it takes no space in the
           // layout.
           activity.submitButton.setVisibility(View.GONE);
           activity.infoView.setText("智能盒安装中");
           activity.sayTextView.setText("申请已提交，请等候联系安装。");
            break;
         case 2:
           activity.submitButton.setVisibility(View.GONE);
           activity.sayTextView.setText("顾客上网变会员，优惠信息自动发送，大幅度节约推广费用，带来不一样的用户体验!\n\n会员行为智能分析，自动生成最优推广方案，让您赚更多!");
           activity.infoView.setText("智能盒服务中");
            break;
         // Any other value, such as 3 or -1, shows the button relabelled for consulting and an
         // error text in infoView.
         default:
           activity.submitButton.setVisibility(View.VISIBLE);
           activity.sayTextView.setText("请您联系客服!");
           activity.infoView.setText("数据出错");
           activity.submitButton.setText("立即咨询");
            break;
      }
   }

   @Override
   public void onError(int error, String msg) {
      activity.loadingDialog.dismiss();
   }

   @Override
   public void onNoNetwork() {
      activity.loadingDialog.dismiss();
   }

   @Override
   public void onFinish() {
      // Runs after an automatic re-login: the request is sent again.
      activity.checkSmartBoxStatus();
   }
}

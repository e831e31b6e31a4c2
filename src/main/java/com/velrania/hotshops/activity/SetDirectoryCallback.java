/*
 * Handles the reply to the request sent by toggleShakeViewType on WeiEmporiumDetailsActivity.
 * Every outcome dismisses the loading dialog. A data value of 1 stores directory as true in
 * preferences and shows the image for the current type, while any other value shows a failure
 * toast and flips type.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class SetDirectoryCallback implements NetworkUtil.RequestCallback {

   final WeiEmporiumDetailsActivity activity;

   SetDirectoryCallback(WeiEmporiumDetailsActivity activity) {
     this.activity = activity;
   }

   @Override
   public void onSuccess(JSONObject json) {
      activity.loadingDialog.dismiss();
      // optInt returns 0 when data is absent or not numeric, so such a reply counts as failure.
      switch (json.optInt("data")) {
         case 1:
            ToastUtil.showShort(activity.context, "设置成功");
            activity.preferences.edit().putBoolean("directory", true).commit();
            if (activity.type.equals("1")) {
              activity.typeView.setImageResource(R.drawable.selector_bt_stop);
            } else if (activity.type.equals("2")) {
              activity.typeView.setImageResource(R.drawable.selector_bt_apply);
            }
            break;
         default:
            ToastUtil.showShort(activity.context, "设置失败");
            // Worked case: "1" becomes "2", while "2" or any other value becomes "1".
            if (activity.type.equals("1")) {
              activity.type="2";
            } else {
              activity.type="1";
            }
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
      activity.toggleShakeViewType();
   }
}

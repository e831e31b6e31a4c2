/*
 * Handles the reply to BindingPhoneActivity's phone-code request: every outcome dismisses the
 * loading dialog, a success is logged and passed to handleSendResult, and onFinish sends the code
 * again.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class BindingPhoneCallback2 implements NetworkUtil.RequestCallback {

   final BindingPhoneActivity activity;

   BindingPhoneCallback2(BindingPhoneActivity activity) {
     this.activity=activity;
   }

   @Override
   public void onSuccess(JSONObject json) {
      LogUtil.debug("BindingPhoneActivity", json.toString());
      activity.loadingDialog.dismiss();
      activity.handleSendResult(json);
   }

   @Override
   public void onError(int error, String msg) {
      activity.loadingDialog.dismiss();
   }

   @Override
   public void onNoNetwork() {
      // Only this path resets sending in this callback; success and error leave the flag
      // unchanged.
      activity.sending = false;
      activity.loadingDialog.dismiss();
   }

   @Override
   public void onFinish() {
      // Runs after an automatic re-login: the request is sent again.
      activity.sendPhoneCode();
   }
}

/*
 * Callback for BindingPhoneActivity requests whose every outcome is ignored: success, error, no
 * network and finish all do nothing, so no screen state changes.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONObject;

class EmptyBindingPhoneCallback implements NetworkUtil.RequestCallback {

   final BindingPhoneActivity activity;

   EmptyBindingPhoneCallback(BindingPhoneActivity activity) {
    this.activity=activity;
   }

   @Override
   public void onSuccess(JSONObject json) {}

   @Override
   public void onError(int error, String msg) {}

   @Override
   public void onNoNetwork() {}

   @Override
   public void onFinish() {}

}

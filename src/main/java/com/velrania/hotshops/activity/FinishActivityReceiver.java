/*
 * Broadcast receiver bound to one BaseActivity: an intent whose action is exactly "finish" closes
 * it, while any other action, including a null one, is ignored.
 */
package com.velrania.hotshops.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {

   final BaseActivity activity;

   FinishActivityReceiver(BaseActivity activity) {
    this.activity=activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("finish".equals(action)) {
       activity.finish();
      }
   }
}

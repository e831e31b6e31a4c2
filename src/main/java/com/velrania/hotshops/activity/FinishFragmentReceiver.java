/*
 * Broadcast receiver bound to one BaseActivityFragment; an intent whose action is exactly "finish"
 * calls the fragment's finish, and any other or null action does nothing.
 */
package com.velrania.hotshops.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishFragmentReceiver extends BroadcastReceiver {

   final BaseActivityFragment fragment;

   FinishFragmentReceiver(BaseActivityFragment fragment) {
     this.fragment=fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("finish".equals(action)) {
        fragment.finish();
      }
   }
}

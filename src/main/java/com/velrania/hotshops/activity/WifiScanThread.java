/*
 * Loops while activity.running is true: each pass sets available from the Wi-Fi state, sleeps five
 * seconds, then sends message 100 to handler7 if available is false.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

class WifiScanThread extends Thread {

   final WifiListActivity activity;

   WifiScanThread(WifiListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      while (activity.running) {
         if (NetworkUtil.isWifiConnected(activity.context)) {
            // available ends up true only when Wi-Fi is neither connected nor enabled.
            activity.available = false;
         } else if (activity.wifiManager.isWifiEnabled()) {
            activity.available = false;
         } else {
           activity.available = true;
         }
         try {
            Thread.sleep(5000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
         if (!activity.available) {
           activity.handler7.sendEmptyMessage(100);
         }
      }
   }
}

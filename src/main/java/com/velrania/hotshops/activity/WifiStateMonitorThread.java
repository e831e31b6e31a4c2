/*
 * Polls every five seconds while BindingWifiActivity.running is true. When Wi-Fi is connected, or
 * only enabled, it sets scanEnabled to false. When Wi-Fi is off it sets scanEnabled to true. After
 * each sleep, message 100 is sent to the activity's wifiHandler unless scanEnabled is true.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.util.NetworkUtil;

class WifiStateMonitorThread extends Thread
{
    final BindingWifiActivity activity;
    
    WifiStateMonitorThread(final BindingWifiActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void run() {
        while (activity.running) {
            if (NetworkUtil.isWifiConnected(activity.context)) {
            	activity.scanEnabled = false;
            } else if (activity.wifiManager.isWifiEnabled()) {
            	activity.scanEnabled = false;
            } else {
            	activity.scanEnabled = true;
            }
            try {
                // The loop sleeps before checking, so a refresh arrives at most once per
                // five-second pass and never right after the thread starts.
                sleep(5000L);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            // scanEnabled is read again after the sleep, so a change made elsewhere during those
            // five seconds decides whether the message is sent.
            if (!activity.scanEnabled) {
            	activity.wifiHandler.sendEmptyMessage(100);
            }
        }
    }
}

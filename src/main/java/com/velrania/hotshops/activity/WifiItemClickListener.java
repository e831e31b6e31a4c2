/*
 * Handles a tap on WifiListActivity's network list: it records the tapped SSID as pendingSsid,
 * reports whether that network is already the connected one, then starts a connection. An
 * encrypted network with a saved configuration is enabled directly, and an encrypted one without
 * it opens a WifiConnectDialog. An open network is joined through wifiAdmin while the connecting
 * dialog shows.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.WifiList;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.WifiAdminUtil;
import com.velrania.hotshops.view.WifiConnectDialog;

class WifiItemClickListener implements AdapterView.OnItemClickListener {

   final WifiListActivity activity;

   WifiItemClickListener(WifiListActivity activity) {
     this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      // The position is one ahead of the list index, so row 1 reads wifiList entry 0.
      final WifiList wifi = activity.wifiList.get(i - 1);
      activity.pendingSsid = wifi.getSSID();
      String capabilities = wifi.getCapabilities();
      String bssid = wifi.getBSSID();
      if (bssid.equals(activity.connectedBssid)) {
        ToastUtil.showShort(activity.context, "wifi已连接");
      } else {
        activity.connectedView.setText(activity.pendingSsid + "\n未连接");
      }
      if (WifiAdminUtil.isEncrypted(capabilities)) {
        WifiConfiguration config = WifiAdminUtil.findConfiguredNetwork(activity.pendingSsid);
        if (config != null) {
          WifiManager wifiManager = (WifiManager) activity.context.getSystemService(Context.WIFI_SERVICE);
          // Passing true asks the system to connect and disables the other configured networks.
          wifiManager.enableNetwork(config.networkId, true);
        } else {
          new WifiConnectDialog(activity.context, wifi, activity.preferences).show();
        }
      } else {
        activity.connectingDialog.show();
        activity.wifiAdmin.connectOpenNetwork(activity.context, activity.pendingSsid);
      }
   }
}

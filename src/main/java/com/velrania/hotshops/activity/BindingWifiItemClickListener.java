/*
 * Handles a tap on a scanned network in BindingWifiActivity's list. For a secured network the
 * device already has a saved configuration for, that configuration is enabled through WifiManager.
 * A secured network without one opens a WifiConnectDialog. An open network is handed to the
 * activity's wifiAdmin.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.WifiList;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.WifiAdminUtil;
import com.velrania.hotshops.view.WifiConnectDialog;

class BindingWifiItemClickListener implements AdapterView.OnItemClickListener {
	final BindingWifiActivity activity;

	
	BindingWifiItemClickListener(final BindingWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Adapter positions run one ahead of wifiList indexes, so tapping position 3 reads entry
		// 2.
		WifiList list=activity.wifiList.get(position - 1);
		String ssid = list.getSSID();
		String capabilities = list.getCapabilities();
		String bssid = list.getBSSID();
		if (activity.isEncrypted(capabilities)) { 

			final WifiConfiguration found = WifiAdminUtil.findConfiguredNetwork(ssid);
			if (found == null) { 
				WifiConnectDialog mD = new WifiConnectDialog(activity.context,list, activity.preferences);
				mD.show();
			}else { 

				final WifiManager wm = (WifiManager) activity.context.getSystemService(Context.WIFI_SERVICE);
				// Passing true also disables the other configured networks, so the device tries to
				// join this one.
				wm.enableNetwork(found.networkId, true);
			}

		} else {
			LogUtil.debug("BindingWifiActivity", "无密码连接:"+ssid+"==="+capabilities+"===="+bssid);
			// 连接开放的
			activity.wifiAdmin.connectOpenNetwork(activity.context, ssid);
			
		}

	}

}

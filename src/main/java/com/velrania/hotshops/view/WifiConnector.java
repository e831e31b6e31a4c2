/*
 * Joins a Wi-Fi network through WifiManager. connect() switches Wi-Fi on if needed and waits while
 * it is enabling. It then builds a WifiConfiguration for the chosen cipher and removes any saved
 * network with the same SSID. Finally it adds the new configuration and enables it. It returns
 * false if Wi-Fi cannot be enabled, the cipher is WIFICIPHER_INVALID, or enabling the added
 * network fails.
 */
package com.velrania.hotshops.view;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.Iterator;

public class WifiConnector {
	WifiManager wifiManager;

	public enum WifiCipher {
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}

	public WifiConnector(WifiManager wifimanager) {
		this.wifiManager = wifimanager;
	}

	/**
	 * Calls setWifiEnabled only when Wi-Fi is off, returning its result; if Wi-Fi is already on,
	 * this returns true at once.
	 */
	private boolean ensureWifiEnabled() {
		if (!wifiManager.isWifiEnabled())
			return wifiManager.setWifiEnabled(true);
		return true;
	}

	public boolean connect(String s, String s1,
			com.velrania.hotshops.view.WifiConnector.WifiCipher wificipher) {
		if (!ensureWifiEnabled())
			return false;
		// wait while wifi is still being enabled
		while (wifiManager.getWifiState() == 2) {
			try {
				Thread.currentThread();
				Thread.sleep(100L);
			} catch (InterruptedException interruptedexception) {
			}
		}
		WifiConfiguration wificonfiguration = createConfiguration(s, s1,
				wificipher);
		// Only WIFICIPHER_INVALID leads to a null configuration, which ends the attempt.
		if (wificonfiguration == null)
			return false;
		// An older saved entry for the same SSID is removed first, so the new password replaces it
		// rather than sitting beside it.
		WifiConfiguration wificonfiguration1 = findConfiguredNetwork(s);
		if (wificonfiguration1 != null)
			wifiManager.removeNetwork(wificonfiguration1.networkId);
		int i = wifiManager.addNetwork(wificonfiguration);
		// The id from addNetwork is enabled with false as the second argument, so other saved
		// networks are not disabled.
		return wifiManager.enableNetwork(i, false);
	}

	private WifiConfiguration findConfiguredNetwork(String s) {
		Iterator iterator = wifiManager.getConfiguredNetworks().iterator();
		WifiConfiguration wificonfiguration;
		do {
			if (!iterator.hasNext())
				return null;
			wificonfiguration = (WifiConfiguration) iterator.next();
		} while (!wificonfiguration.SSID.equals((new StringBuilder(
				String.valueOf('"'))).append(s).append('"').toString()));
		return wificonfiguration;
	}

	private WifiConfiguration createConfiguration(String s, String s1,
			WifiCipher wificipher) {
		WifiConfiguration wificonfiguration = new WifiConfiguration();
		// All five allowed-setting bit sets start empty, so only the bits set below apply.
		wificonfiguration.allowedAuthAlgorithms.clear();
		wificonfiguration.allowedGroupCiphers.clear();
		wificonfiguration.allowedKeyManagement.clear();
		wificonfiguration.allowedPairwiseCiphers.clear();
		wificonfiguration.allowedProtocols.clear();
		// Quoting marks the SSID as a plain text name.
		wificonfiguration.SSID = (new StringBuilder(String.valueOf('"')))
				.append(s).append('"').toString();
		// For an open network, key management bit 0 is KeyMgmt.NONE and the WEP key stays empty.
		if (wificipher == WifiCipher.WIFICIPHER_NOPASS) {
			wificonfiguration.wepKeys[0] = "";
			wificonfiguration.allowedKeyManagement.set(0);
			wificonfiguration.wepTxKeyIndex = 0;
		} else if (wificipher == WifiCipher.WIFICIPHER_WEP) {
			// A quoted WEP key is taken as ASCII text; auth bit 1 is SHARED, group cipher bits 0
			// to 3 are WEP40, WEP104, TKIP and CCMP, and key management bit 0 is NONE.
			wificonfiguration.wepKeys[0] = (new StringBuilder(String
					.valueOf('"'))).append(s1).append('"').toString();
			// hiddenSSID makes the device probe for the network by name, so it can be found even
			// when it does not broadcast.
			wificonfiguration.hiddenSSID = true;
			wificonfiguration.allowedAuthAlgorithms.set(1);
			wificonfiguration.allowedGroupCiphers.set(3);
			wificonfiguration.allowedGroupCiphers.set(2);
			wificonfiguration.allowedGroupCiphers.set(0);
			wificonfiguration.allowedGroupCiphers.set(1);
			wificonfiguration.allowedKeyManagement.set(0);
			wificonfiguration.wepTxKeyIndex = 0;
		} else if (wificipher == WifiCipher.WIFICIPHER_WPA) {
			// The quoted pre-shared key is a WPA passphrase; auth bit 0 is OPEN, group cipher 2
			// and pairwise cipher 1 are TKIP, key management 1 is WPA_PSK, and protocol 0 is WPA.
			wificonfiguration.preSharedKey = (new StringBuilder(String
					.valueOf('"'))).append(s1).append('"').toString();
			wificonfiguration.hiddenSSID = true;
			wificonfiguration.allowedAuthAlgorithms.set(0);
			wificonfiguration.allowedGroupCiphers.set(2);
			wificonfiguration.allowedKeyManagement.set(1);
			wificonfiguration.allowedPairwiseCiphers.set(1);
			wificonfiguration.allowedProtocols.set(0);
			// Status 2 is WifiConfiguration.Status.ENABLED.
			wificonfiguration.status = 2;
		} else {
			wificonfiguration = null;
		}
		return wificonfiguration;
	}

}

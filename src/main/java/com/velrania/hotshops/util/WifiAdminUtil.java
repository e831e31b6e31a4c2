/*
 * Wraps the system WifiManager to switch Wi-Fi on and off, scan, look up and remove saved
 * networks, check the current connection, and join open or password-protected networks. The
 * WifiManager is kept in a static field that each constructor call overwrites. The static methods
 * that use it (findConfiguredNetwork(String), disableNetwork and connectSecuredNetwork) work only
 * after an instance has been constructed, while the other static lookups get their own manager
 * from a Context. Saved configurations store SSIDs wrapped in double quotes, so each lookup
 * compares against the quoted form or strips the quotes first.
 */
package com.velrania.hotshops.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.velrania.hotshops.view.WifiConnector;
import com.velrania.hotshops.view.WifiConnector.WifiCipher;

import java.util.Collections;
import java.util.List;

public class WifiAdminUtil {
	private static WifiManager wifiManager;
	/**
	 * Refreshed by isConnectedTo before each check.
	 */
	private WifiInfo connectionInfo;
	/**
	 * Filled and sorted by scan, and null until scan is first called.
	 */
	private List<ScanResult> scanResults;
	private List<WifiConfiguration> configuredNetworks;
	WifiManager.WifiLock wifiLock;

	public WifiAdminUtil(Context context) {
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); // 取得WifiManager对象
		connectionInfo = wifiManager.getConnectionInfo(); // 取得WifiInfo对象
	}
	
	/**
	 * Returns false when Wi-Fi is already off, and otherwise whether the request to switch it off
	 * was accepted.
	 */
	public boolean disableWifi(){
		if (wifiManager.isWifiEnabled()) {
			return wifiManager.setWifiEnabled(false);
		}
		return false;
	}

	public int getWifiState() {
		return wifiManager.getWifiState();
	}

	public void scan() {
		// startScan only asks for a new scan. getScanResults returns whatever results the system
		// holds at this moment, so the list may reflect an earlier scan.
		wifiManager.startScan();
		scanResults = wifiManager.getScanResults();// 扫描结果
		configuredNetworks = wifiManager.getConfiguredNetworks();// 配置好的网络连接
		// Sorted in place with ScanLevelComparator, so getScanResults returns this same sorted
		// list.
		sortScanResults(scanResults);
	}

	private void sortScanResults(List<ScanResult> scanResults){
		Collections.sort(scanResults, new ScanLevelComparator(this));
	}
	
	public List<ScanResult> getScanResults() {
		return scanResults;
	}

	/**
	 * Returns true at once when Wi-Fi is already on.
	 */
	public boolean enableWifi() {
		if (wifiManager.isWifiEnabled()) {
			return true;
		}
		return wifiManager.setWifiEnabled(true);
	}

	/**
	 * Compares against the quoted SSID, so passing Home matches a saved entry stored as Home
	 * inside double quotes. Returns null when nothing matches.
	 */
	public static WifiConfiguration findConfiguredNetwork(String ssid) {
		WifiConfiguration result = null;
		List<WifiConfiguration> wConfig = wifiManager.getConfiguredNetworks();
		for (WifiConfiguration entry : wConfig) {
			if (entry.SSID.equals("\"" + ssid + "\"")) {
				result = entry;
				break;
			}
		}
		return result;
	}
	
	public static boolean removeNetwork(Context context, String SSID) {
		boolean result = false;
		if (!StringUtil.isEmpty(SSID)) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			List<WifiConfiguration> configuredWifis = wifiManager.getConfiguredNetworks();
			for (int i = 0; i < configuredWifis.size(); i++) {
				WifiConfiguration wifiConfiguration = configuredWifis.get(i);
				int wifiId = wifiConfiguration.networkId;
				// Every quote character is removed before comparing, and only the first matching
				// entry is removed. An empty SSID or no match returns false.
				String tempSSID = wifiConfiguration.SSID.replace("\"", "");
				if (SSID.equals(tempSSID)) {
					result = wifiManager.removeNetwork(wifiId);
					break;
				}
			}
		}
		return result;
	}

	public boolean isConnectedTo(ScanResult scanResult) {
		if (scanResult != null) {
			connectionInfo = wifiManager.getConnectionInfo();
			String str = "\"" + scanResult.SSID + "\"";
			// getSSID returns the name in double quotes when it is valid UTF-8, which is why the
			// quoted form is matched as a suffix.
			return (connectionInfo.getSSID() != null) && (connectionInfo.getSSID().endsWith(str));
		} else {
			return false;
		}
	}

	/**
	 * 手机动态连接到某一网络
	 */
	public boolean connect(WifiConfiguration wifiConfiguration) {
		if (wifiConfiguration == null) {
			return false;
		}
		// addNetwork yields -1 when the configuration is rejected, and enableNetwork then returns
		// false. Passing true also disables every other saved network so that the system joins
		// this one, and saveConfiguration persists the change.
		int networkId = wifiManager.addNetwork(wifiConfiguration);
		boolean result = wifiManager.enableNetwork(networkId, true);
		wifiManager.saveConfiguration();
		return result;
	}

	public boolean connectOpenNetwork(Context context, String SSID) {
		// Builds a fresh open configuration. All the allowed sets are cleared first, so NONE ends
		// up as the only key management.
		WifiConfiguration wifiConfig = new WifiConfiguration();
		wifiConfig.allowedAuthAlgorithms.clear();
		wifiConfig.allowedGroupCiphers.clear();
		wifiConfig.allowedKeyManagement.clear();
		wifiConfig.allowedPairwiseCiphers.clear();
		wifiConfig.allowedProtocols.clear();
		wifiConfig.SSID = "\"" + SSID + "\"";
		wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		int networkId = wifiManager.addNetwork(wifiConfig);
		// The newly added network is disabled and the current link dropped before it is enabled
		// exclusively and a reconnect is started. The result only tells whether enabling was
		// accepted.
		disableNetwork(networkId);
		boolean result = wifiManager.enableNetwork(networkId, true);
		wifiManager.reconnect();
		return result;
	}

	public static boolean connectSecuredNetwork(Context context, String SSID, String password, String capabilities) {
		WifiConnector.WifiCipher cipher = WifiCipher.WIFICIPHER_NOPASS;
		// WPA is tested before WEP, and WPA2 strings also contain WPA, so [WPA2-PSK-CCMP] takes
		// the WPA branch. Capabilities with neither tag are joined as an open network.
		if (capabilities.toUpperCase().contains("WPA")) {
			cipher = WifiCipher.WIFICIPHER_WPA;
		} else if (capabilities.toUpperCase().contains("WEP")) {
			cipher = WifiCipher.WIFICIPHER_WEP;
		} else {
			cipher = WifiCipher.WIFICIPHER_NOPASS;
		}
		WifiConfiguration wifiConfig = new WifiConfiguration();
		wifiConfig.allowedAuthAlgorithms.clear();
		wifiConfig.allowedGroupCiphers.clear();
		wifiConfig.allowedKeyManagement.clear();
		wifiConfig.allowedPairwiseCiphers.clear();
		wifiConfig.allowedProtocols.clear();
		wifiConfig.SSID = "\"" + SSID + "\"";

		switch (cipher) {
		case WIFICIPHER_NOPASS:
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.preSharedKey = null;
			break;
		case WIFICIPHER_WEP:
			// This WEP branch sets the first entry of wepKeys, and allows the listed group
			// ciphers together.
			wifiConfig.wepKeys[0] = "\"" + password + "\"";
			wifiConfig.hiddenSSID = true;
			wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.wepTxKeyIndex = 0;
			break;
		case WIFICIPHER_WPA:
			// The passphrase is quoted, which marks it as ASCII text rather than hex.
			wifiConfig.preSharedKey = "\"" + password + "\"";
			wifiConfig.hiddenSSID = true;
			wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfig.status = WifiConfiguration.Status.ENABLED;
			String upperCapabilities = capabilities.toUpperCase();
			// For [WPA2-PSK-CCMP] this picks WPA_PSK and then the RSN protocol. A string without
			// PSK gets WPA_EAP, and a string without WPA2 gets the older WPA protocol.
			if (upperCapabilities.contains("PSK")) {
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			} else {
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
			}
			if (upperCapabilities.contains("WPA2")) {
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			} else {
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			}
			// Both CCMP and TKIP are allowed as group and as pairwise ciphers.
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			break;
		default:
			break;
		}

		// A saved entry with the same SSID is removed first, so the new settings replace it
		// instead of sitting beside it.
		WifiConfiguration tempConfig = findConfiguredNetwork(context, SSID);
		if (tempConfig != null) {
			wifiManager.removeNetwork(tempConfig.networkId);
		}
		// Disconnecting before adding and enabling, then reconnecting, moves the device to the new
		// network. The result only tells whether enabling was accepted.
		wifiManager.disconnect();
		int networkId = wifiManager.addNetwork(wifiConfig);
		boolean result = wifiManager.enableNetwork(networkId, true);
		wifiManager.reconnect();
		return result;
	}

	/**
	 * Same quoted lookup as the one-argument version, but it gets its own WifiManager from the
	 * context and so needs no instance.
	 */
	public static WifiConfiguration findConfiguredNetwork(Context context, String SSID) {
		WifiConfiguration result = null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> wConfig = wifiManager.getConfiguredNetworks();
		for (WifiConfiguration entry : wConfig) {
			if (entry.SSID.equals("\"" + SSID + "\"")) {
				result = entry;
				break;
			}
		}
		return result;
	}

	/**
	 * Uses the static manager, so an instance must already exist; it also drops the current
	 * connection.
	 */
	public static void disableNetwork(int networkId) {
		wifiManager.disableNetwork(networkId);
		wifiManager.disconnect();
	}

	public static boolean isEncrypted(String capabilities) {
		boolean result = false;
		String secured = "";
		// Returns true when capabilities contain WPA-PSK, WPA2-PSK or WEP. For example,
		// [WPA2-PSK-CCMP][ESS] gives the label WPA2 and true, while [ESS] or [WPA-EAP-CCMP] leaves
		// the label empty and gives false. The label is used only for this empty check.
		secured = capabilities.toUpperCase().contains("WPA-PSK") ? "WPA" : secured;
		secured = capabilities.toUpperCase().contains("WPA2-PSK") ? "WPA2" : secured;
		secured = capabilities.toUpperCase().contains("WPA-PSK") && capabilities.toUpperCase().contains("WPA2-PSK") ? "WPA/WPA2"
				: secured;
		secured = capabilities.toUpperCase().contains("WEP") ? "WEP" : secured;
		result = !TextUtils.isEmpty(secured);
		return result;
	}
}

/*
 * Wraps the Android WifiManager to switch Wi-Fi on and off, scan access points, check whether the
 * device is joined to a scanned one, and build, add and enable configurations for open, WEP or WPA
 * networks. The constructor stores the manager in a static field shared by every instance and
 * static method, so a WifiAdmin must be built before any static method runs. Each connect call
 * adds a configuration, disables that id and disconnects, then enables it and asks the manager to
 * reconnect.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velrania.hotshops.view.WifiTypes.WifiCipher;

import java.util.Collections;
import java.util.List;

public class WifiAdmin {

	/**
	 * Static, so each new WifiAdmin replaces the manager for all callers; the last Context passed
	 * wins.
	 */
	private static WifiManager wifiManager = null;
	/**
	 * Snapshot taken in the constructor and refreshed on every isConnectedTo call.
	 */
	private WifiInfo connectionInfo;
	
	private List<WifiConfiguration> configuredNetworks;
    private List<ScanResult> scanResults;
    
    WifiManager.WifiLock wifiLock;

	public WifiAdmin(Context context) {
		wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		connectionInfo = wifiManager.getConnectionInfo();
	}
	
	/**
	 * Returns false when Wi-Fi was already off as well as when the switch is refused.
	 */
	public boolean disableWifi() {
		if (wifiManager.isWifiEnabled()) {
			return wifiManager.setWifiEnabled(false);
		}
		return false;
	}
	
	public int getWifiState() {
		return wifiManager.getWifiState();
	}

    /**
     * Results are read right after the scan request, so they hold the manager's current list at
     * that moment.
     */
    public void scan() {
        wifiManager.startScan();

        scanResults = wifiManager.getScanResults();
        configuredNetworks = wifiManager.getConfiguredNetworks();
        
        // only the scan results get sorted
        sortByLevel(scanResults);
    }
    
    private void sortByLevel(List<ScanResult> scanlist){
 	   // Sorts the list in place; the resulting order comes from the comparator built with this
 	   // instance.
 	   Collections.sort(scanlist, new ScanResultComparator(this));
 	}

    /**
     * Null until scan has run at least once.
     */
    public List<ScanResult> getScanResults() {
        return scanResults;
    }
    
    /**
     * Returns true without calling the manager when Wi-Fi is already on.
     */
    public boolean enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(true);
        }
        return true;
    }
    
    
    /**
     * A null scan result gives false without querying the manager; otherwise a scanned SSID Cafe
     * is compared as "Cafe", the quoted form WifiInfo reports.
     */
    public boolean isConnectedTo(ScanResult scanResult) {
    	boolean sameNetwork = false;
    	if (scanResult != null) {
	    	connectionInfo = wifiManager.getConnectionInfo();
	   		String ssidScanStr = "\"" + scanResult.SSID + "\"";
	   		sameNetwork = connectionInfo.getSSID()!=null && connectionInfo.getSSID().endsWith(ssidScanStr); // ends with the quoted SSID
    	}
   		return sameNetwork;
    }
   
    public static boolean connectToNetwork(Context context, String SSID, String password, String caps) {
    	boolean result = false;
    	WifiCipher router = WifiCipher.WIFICIPHER_NOPASS;
    	
    	// WPA is checked before WEP, so capabilities listing both are treated as WPA; anything
    	// with neither falls back to an open network.
    	if (caps.toUpperCase().contains("WPA")) {
    		router = WifiCipher.WIFICIPHER_WPA;
    	} else if (caps.toUpperCase().contains("WEP")) {
    		router = WifiCipher.WIFICIPHER_WEP;
    	} 
    	
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        
        // SSIDs and keys go inside double quotes, the form the framework uses for ASCII values.
        wifiConfig.SSID = "\"" + SSID + "\"";

        switch (router) {

		case WIFICIPHER_WEP:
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
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;

            // Example: [WPA2-PSK-CCMP][ESS] selects WPA_PSK and RSN, while [WPA-EAP-TKIP] selects
            // WPA_EAP and WPA.
            caps = caps.toUpperCase();
            if (caps.contains("PSK")) {
    			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
    		} else {
    			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
    		}
			
			if (caps.contains("WPA2")) {
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			} else {
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			}

            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            break;
		case WIFICIPHER_NOPASS://open
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.preSharedKey = null;
			break;
		default:
			break;
		}
        
        // Passing true to enableNetwork disables the other configured networks, so the device
        // joins this one after reconnect.
        int netId = wifiManager.addNetwork(wifiConfig);
        disconnectNetwork(netId);
        
        result = wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
        
		return result;
    }
    
    public static void disconnectNetwork(int netId) {
    	wifiManager.disableNetwork(netId);
        wifiManager.disconnect();
    }
    
    /**
     * Returns the first configured network whose SSID equals the quoted name, or null when the
     * manager gives no list or nothing matches.
     */
    public static WifiConfiguration getConfigurationBySsid(String SSID) {
    	WifiConfiguration result = null;
    	
        List<WifiConfiguration> itWC = wifiManager.getConfiguredNetworks();
        if (itWC == null) {
        	return result;
        }
        for (WifiConfiguration wC : itWC) {
	        if (wC.SSID.equals("\"" + SSID + "\"")) { // it must be of the form: ""SSID""
	        	result = wC;
	        	break;
	        }
        }
        
        return result;
	}
    
    
    /**
     * Unlike the connect methods, this persists the configuration after enabling it; the returned
     * value reflects only enableNetwork.
     */
    public boolean saveNetwork(WifiConfiguration config) {// add && activate the network configuration
        if (config == null) {
           return false;
        }
        else
        {
            int netId = wifiManager.addNetwork(config);
            boolean result = wifiManager.enableNetwork(netId, true);
            wifiManager.saveConfiguration();//save Configurations to permanent storage
            return result;
        }
    }

	/**
	 * Same add, disable, enable and reconnect sequence as the open case of connectToNetwork, run
	 * on an instance.
	 */
	public boolean connectToOpenNetwork(Context context, String SSID) {
		boolean result = false;

        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        
        wifiConfig.SSID = "\"" + SSID + "\"";

        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        
       	int netId = wifiManager.addNetwork(wifiConfig);
       	disconnectNetwork(netId);
       
       	result = wifiManager.enableNetwork(netId, true);
       	wifiManager.reconnect();
       	
   		return result;
	}
}

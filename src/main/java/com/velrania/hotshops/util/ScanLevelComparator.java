/*
 * Sorts scan results by signal level in descending order. For a at -70 and b at -40, compare
 * returns -40 - (-70) = 30, which places a after b.
 */
package com.velrania.hotshops.util;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Strongest signal first.
 */
class ScanLevelComparator implements Comparator<ScanResult> {
	ScanLevelComparator(WifiAdminUtil wifiAdmin) {
	}

	@Override
	public int compare(ScanResult a, ScanResult b) {
		return b.level - a.level;
	}
}

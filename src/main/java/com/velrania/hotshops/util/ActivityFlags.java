/*
 * Two process-wide static flags that start false; nothing in this class sets or clears them.
 */
package com.velrania.hotshops.util;

/**
 * Set when the goods edit screen closes; each goods list reloads once on its next resume.
 */
public class ActivityFlags {
	public static boolean sellingNeedRefresh;
	public static boolean soldOutNeedRefresh;
}

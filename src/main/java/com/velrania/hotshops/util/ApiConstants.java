/*
 * Static fields hold data lists and open screens for the whole process, so every screen reads and
 * changes the same objects. They live until the process ends.
 */
package com.velrania.hotshops.util;

import android.app.Activity;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.bean.ProductClass;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between screens.
 */
public class ApiConstants {
	/**
	 * A plain ArrayList with no locking, so every change to it belongs on one thread.
	 */
	public static ArrayList<ProductClass> productClasses = new ArrayList<ProductClass>();
	public static List<GoodsManagerClassifyBean> goodsClassifyList = new ArrayList<GoodsManagerClassifyBean>();
	/** Screens of a flow, finished together by StringUtil.clearCache. */
	public static List<Activity> pendingActivities = new ArrayList<Activity>();
	/** Screens finished together by StringUtil.finishAll. */
	public static List<Activity> openActivities = new ArrayList<Activity>();
	/**
	 * Kept as text with two decimals, not as a number.
	 */
	public static String defaultPrice = "0.00";
}

/*
 * A single static, process-wide list of activities; this class never adds to it or removes from
 * it.
 */
package com.velrania.hotshops.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	public static List<Activity> activityList = new ArrayList<Activity>();
}

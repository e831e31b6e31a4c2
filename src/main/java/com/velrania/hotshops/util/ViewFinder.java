/*
 * Each row keeps a SparseArray from view id to child view in its tag. The first call creates the
 * array, and later calls for the same id return the stored view without calling findViewById.
 */
package com.velrania.hotshops.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps the child views of a list row in the row's tag, so each is looked up once.
 */
public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View convertView, int id) {
		// The row's tag must be unset or already this SparseArray; any other tag object fails the
		// cast.
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			// A missing id stores null, so that id is looked up again on every call.
			views.put(id, view);
		}
		return (T) view;
	}
}

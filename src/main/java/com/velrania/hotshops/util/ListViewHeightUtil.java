/*
 * Measures each row, or the first cell of each grid row, with no size limit, and sets the view's
 * layout height to the total so it needs no scrolling of its own. An adapter and layout params
 * must already be set.
 */
package com.velrania.hotshops.util;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes a list or grid nested in a scrolling screen to show all its rows.
 */
public class ListViewHeightUtil {
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++)
			height += measuredHeight(adapter.getView(i, null, listView));
		// n rows have n-1 dividers between them; Math.max keeps an empty list at height 0.
		listView.getLayoutParams().height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.requestLayout();
	}

	public static void setGridViewHeight(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		int columns = Math.max(1, gridView.getNumColumns());
		int height = 0;
		// Steps by the column count and measures only the first cell of each row: for example, 7
		// items in 3 columns measures items 0, 3 and 6. Vertical spacing is added once per row,
		// including the last row.
		for (int i = 0; i < adapter.getCount(); i += columns)
			height += measuredHeight(adapter.getView(i, null, gridView)) + gridView.getVerticalSpacing();
		gridView.getLayoutParams().height = height;
		gridView.requestLayout();
	}

	private static int measuredHeight(View item) {
		// measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height.
		item.measure(0, 0);
		return item.getMeasuredHeight();
	}
}

// Stand-in for PinnedHeaderListView's adapter (not served): a list of sections, each one header row
// followed by its item rows.
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter {
	private static final int HEADER_VIEW_TYPE = 0;
	private static final int ITEM_VIEW_TYPE = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			count += getCountForSection(section) + 1;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSection(position);
		return inSection < 0 ? null : getItem(section, inSection);
	}

	@Override
	public final long getItemId(int position) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSection(position);
		return inSection < 0 ? -1 : getItemId(section, inSection);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		int inSection = getPositionInSection(position);
		return inSection < 0 ? getSectionHeaderView(section, convertView, parent) : getItemView(section, inSection, convertView, parent);
	}

	@Override
	public final int getViewTypeCount() {
		// This stub always has exactly two view types, one for headers and one for items, and
		// subclasses cannot change them, unlike the library's adapter, which lets subclasses
		// declare their own item and header view types and adds them up here.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
	}

	public final boolean isSectionHeader(int position) {
		return getPositionInSection(position) < 0;
	}

	public final int getSectionForPosition(int position) {
		int first = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			first += getCountForSection(section) + 1;
			if (position < first) {
				return section;
			}
		}
		return getSectionCount() - 1;
	}

	/** The row's index among its section's items; -1 for the section's header. */
	final int getPositionInSection(int position) {
		int first = 0;
		for (int section = 0; section < getSectionCount(); section++) {
			int rows = getCountForSection(section) + 1;
			if (position < first + rows) {
				return position - first - 1;
			}
			first += rows;
		}
		return -1;
	}
}

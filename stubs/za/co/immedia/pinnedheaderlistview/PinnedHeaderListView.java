// Stand-in for PinnedHeaderListView (not served): a ListView of a SectionedBaseAdapter that keeps the
// header of the section at its top drawn over the rows, and tells a listener when that section changes.
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnSectionChangedListener {
		void onSectionChanged(int section);
	}

	private SectionedBaseAdapter adapter;
	private OnSectionChangedListener sectionChangedListener;
	private View header;
	private int currentSection = -1;
	private float headerOffset;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This stub sets itself as its own scroll listener but does not override
		// setOnScrollListener, so a caller's listener replaces it and the pinned header stops
		// updating, unlike the library's view, which keeps its own scroll handling and forwards
		// events to the caller's listener.
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		header = null;
		currentSection = -1;
		super.setAdapter(adapter);
	}

	public void setOnSectionChangedListener(OnSectionChangedListener listener) {
		sectionChangedListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int position = firstVisibleItem - getHeaderViewsCount();
		if (adapter == null || adapter.getSectionCount() == 0 || position < 0 || position >= adapter.getCount()) {
			header = null;
			return;
		}
		int section = adapter.getSectionForPosition(position);
		if (section != currentSection || header == null) {
			header = adapter.getSectionHeaderView(section, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		}
		// The next section's header row pushes the pinned one up as it reaches it.
		headerOffset = 0;
		View next = getChildAt(1);
		if (next != null && position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1) && next.getTop() < header.getHeight()) {
			headerOffset = next.getTop() - header.getHeight();
		}
		if (section != currentSection) {
			currentSection = section;
			if (sectionChangedListener != null) {
				sectionChangedListener.onSectionChanged(section);
			}
		}
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (header != null) {
			int saved = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
			header.draw(canvas);
			canvas.restoreToCount(saved);
		}
	}
}

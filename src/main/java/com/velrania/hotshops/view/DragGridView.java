/*
 * A long press starts a drag: the pressed cell is drawn into a bitmap and hidden, and each later
 * touch moves the bitmap under the finger in dispatchDraw. Lifting the finger over another cell
 * reports both positions through OnItemSwapListener. The grid only reports the swap; reordering
 * the adapter is the listener's job. dragPosition shows whether a drag is running, and drop resets
 * every drag field.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按拖动排序的GridView：松手时把拖动项的位置和落点位置交给OnItemSwapListener
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {

	public interface OnItemSwapListener {
		void onItemSwap(int from, int to);
	}

	private OnItemSwapListener listener;
	/**
	 * INVALID_POSITION means no drag is running, and onTouchEvent then passes events on to
	 * GridView.
	 */
	private int dragPosition = INVALID_POSITION;
	private View dragView;
	private Bitmap dragBitmap;
	/**
	 * The last touch point, and the grab point inside the dragged cell.
	 */
	private float touchX, touchY, offsetX, offsetY;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.gridViewStyle);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemLongClickListener(this);
	}

	/**
	 * Holds one listener only; a new call replaces the old one.
	 */
	public void setOnChangeListener(OnItemSwapListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		dragPosition = position;
		dragView = view;
		// createBitmap throws for a zero width or height, so each side is at least 1 pixel.
		dragBitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(dragBitmap));
		// touchX and touchY were stored by onTouchEvent before the long press fired. Example: a
		// touch at (150, 220) on a cell at left 100, top 200 gives an offset of (50, 20), so the
		// snapshot stays in the same place under the finger.
		offsetX = touchX - view.getLeft();
		offsetY = touchY - view.getTop();
		// The real cell is hidden so that only the moving snapshot shows.
		view.setVisibility(INVISIBLE);
		invalidate();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Stored before the check, so the long-press handler can read the point that was pressed.
		touchX = ev.getX();
		touchY = ev.getY();
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// pointToPosition returns INVALID_POSITION over empty space, and drop treats that as
			// no swap.
			drop(pointToPosition((int) touchX, (int) touchY));
			break;
		case MotionEvent.ACTION_CANCEL:
			drop(INVALID_POSITION);
			break;
		default:
			invalidate();
			break;
		}
		// Every event is consumed during a drag, so the grid neither scrolls nor clicks.
		return true;
	}

	private void drop(int to) {
		int from = dragPosition;
		// The drag state is cleared before the listener runs, so later touches go back to
		// GridView.
		dragPosition = INVALID_POSITION;
		dragView.setVisibility(VISIBLE);
		dragView = null;
		dragBitmap = null;
		invalidate();
		// Nothing is reported for a cancel, a drop outside the cells, or a drop on the starting
		// cell.
		if (to != INVALID_POSITION && to != from && listener != null) {
			listener.onItemSwap(from, to);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			// Drawn after the children, so the snapshot sits on top. Its top-left corner is the
			// finger position less the grab offset: a finger at (300, 400) with offset (50, 20)
			// draws at (250, 380).
			canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, null);
		}
	}
}

/*
 * A vertical wheel showing the numbers 1 to 99, five rows at a time, centred on the selected item.
 * Touch moves shift scrollOffset; once the offset passes half a row, selectedIndex steps by one
 * and the offset is pulled back a full row, so the drawing stays continuous. On release a
 * TimerTask sends an empty message to handler every 10 ms until the next touch-down cancels it.
 * setSelected jumps straight to an index and reports it through performSelect, which PickerView2
 * overrides to report to its own listener.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动选择器：到店次数 1～99
 */
public class PickerView1 extends View {

	public interface OnValueChangeListener {
		void onCountChanged(String count);
	}

	/**
	 * Package-private, so PickerView2 can refill items and replace handler.
	 */
	List<String> items = new ArrayList<String>();
	int selectedIndex;
	/**
	 * Pixel shift of the drawn rows from their rest position; positive moves them down.
	 */
	float scrollOffset;
	TimerTask scrollTask;
	Handler handler;
	/**
	 * Created as a daemon timer, so it does not keep the JVM alive on its own.
	 */
	private Timer timer = new Timer(true);
	private float lastY;
	private float itemHeight;
	private Paint paint = new Paint();
	private OnValueChangeListener listener;

	public PickerView1(Context context) {
		this(context, null);
	}

	public PickerView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 1; i <= 99; i++) {
			items.add(String.valueOf(i));
		}
		handler = new PickerView1Handler(this);
		float density = context.getResources().getDisplayMetrics().density;
		// Row pitch of 40 dp, e.g. 80 px at density 2.
		itemHeight = 40 * density;
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * The index must lie within items, because performSelect calls items.get with it.
	 */
	public void setSelected(int index) {
		selectedIndex = index;
		scrollOffset = 0;
		performSelect();
		invalidate();
	}

	void performSelect() {
		if (listener != null) {
			listener.onCountChanged(items.get(selectedIndex));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().scaledDensity;
		// Draws the selected row and up to two rows either side, skipping positions past either
		// end, e.g. at index 0 only items 0 to 2 are drawn.
		for (int i = -2; i <= 2; i++) {
			int index = selectedIndex + i;
			if (index < 0 || index >= items.size()) {
				continue;
			}
			float y = getHeight() / 2f + i * itemHeight + scrollOffset;
			paint.setTextSize((i == 0 ? 22 : 16) * density);
			paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
			// Subtracting half of ascent plus descent centres the glyphs vertically on y instead
			// of sitting them on it.
			canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any settling in progress, so the finger takes over.
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Moves at most one row per move event; e.g. with 80 px rows an offset of 50 selects
			// the previous item and becomes -30. At either end no step happens and the offset is
			// left as it is.
			if (scrollOffset > itemHeight / 2 && selectedIndex > 0) {
				selectedIndex--;
				scrollOffset -= itemHeight;
			} else if (scrollOffset < -itemHeight / 2 && selectedIndex < items.size() - 1) {
				selectedIndex++;
				scrollOffset += itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cancels any earlier task first, so only one task posts at a time; it starts with no
			// delay and repeats every 10 ms.
			if (scrollTask != null) {
				scrollTask.cancel();
			}
			scrollTask = new ScrollTimerTask();
			timer.schedule(scrollTask, 0, 10);
			break;
		}
		return true;
	}

	private class ScrollTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer thread and only sends a message, leaving all view changes to
			// handler.
			handler.sendEmptyMessage(0);
		}
	}
}

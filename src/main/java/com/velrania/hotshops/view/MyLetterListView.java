/*
 * Draws the letters A to Z in equal-height rows down the view and reports which letter the finger
 * is on. Every touch event is mapped from its y position to a row; moving onto a new row
 * highlights that letter on the next draw and calls the listener once, and lifting or cancelling
 * clears the highlight. The listener may be null, in which case only the highlight changes.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条
 */
public class MyLetterListView extends View {

	public interface OnLetterTouchListener {
		void onLetterChanged(String letter);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnLetterTouchListener listener;
	/**
	 * Row under the finger, or -1 when no row is highlighted; onDraw colours only this row blue.
	 */
	private int touchedIndex = -1;
	private Paint paint = new Paint();

	public MyLetterListView(Context context) {
		this(context, null);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(OnLetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Splits the full height evenly, e.g. a 520 px view gives 26 rows of 20 px each.
		float letterHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touchedIndex ? Color.parseColor("#3399ff") : Color.GRAY);
			// Puts the baseline at the bottom of row i, raised by the descent so that letters stay
			// inside their row; in a 20 px row, B sits on y 40 minus the descent.
			canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * (i + 1) - paint.descent(), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Scales y to a row number, e.g. y 130 on a 520 px view gives 130 / 520 * 26 = 6.5, cut to
		// 6, the letter G; an index outside 0 to 25 is ignored below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			break;
		default:
			// Calls the listener only when the row changes, so a finger resting or moving within
			// one letter reports that letter once.
			if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
				touchedIndex = index;
				if (listener != null) {
					listener.onLetterChanged(LETTERS[index]);
				}
			}
			break;
		}
		invalidate();
		// Claims every event, so the move and up events of the same gesture keep arriving here.
		return true;
	}
}

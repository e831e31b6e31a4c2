/*
 * After GridView draws its children, draws 1px #e5e5e5 lines over them. Each cell not in the last
 * column gets a line on its right, and each cell not in the last row gets a line along its bottom,
 * so the outer border stays open.
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 带格子分割线的GridView
 */
public class LineGridView extends GridView {

	private Paint linePaint = new Paint();

	public LineGridView(Context context) {
		this(context, null);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.gridViewStyle);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint.setColor(Color.parseColor("#e5e5e5"));
		linePaint.setStrokeWidth(1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int columns = getNumColumns();
		int count = getChildCount();
		// Returns before the division when the column count is not positive, so no lines are
		// drawn.
		if (columns <= 0) {
			return;
		}
		// The row count is rounded up: 7 children in 3 columns give 3 rows. Child 6 then gets no
		// bottom line, and children 2 and 5 get no right line.
		int rows = (count + columns - 1) / columns;
		for (int i = 0; i < count; i++) {
			View cell = getChildAt(i);
			if ((i + 1) % columns != 0) {
				canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
			}
			if (i / columns < rows - 1) {
				canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
			}
		}
	}
}

/*
 * An ImageView whose drawing is clipped to its own bounds with corners rounded by a radius of 8
 * dp.
 */
package com.velrania.hotshops.view.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class CircleCornerImageView extends ImageView {

	private Path clipPath = new Path();
	private RectF bounds = new RectF();
	private float radius;

	public CircleCornerImageView(Context context) {
		this(context, null);
	}

	public CircleCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		radius = 8 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The clip is rebuilt on every draw from the current size, so a resized view stays
		// correct; the Path and RectF are reused rather than allocated in onDraw.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore limit the clip to the image drawing; without restore, later drawing on
		// this canvas would stay clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}

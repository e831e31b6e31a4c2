/*
 * Draws a row of dot views inside a given LinearLayout to mark which page of a scrolling image set
 * is shown. The constructor builds the dots once. next() and previous() move currentIndex within
 * 0..count-1 and restyle the dots through selectDot().
 */
package com.velrania.hotshops.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;

/** 图片滚动时的下标 */
public class PageIndicator {
	/** 下标个数 */
	private int count;
	private TextView[] dots;
	private LinearLayout container;
	private Context context;
	/** 选择时的图片 */
	private int selectedDrawable = R.drawable.smstobuy_red;
	/** 未选择时的图片 */
	private int unselectedDrawable = R.drawable.smstobuy_gray;
	/** 对应的Textview */
	private TextView currentDot;
	/** 默认为0 */
	private int currentIndex = 0;

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Stores the index only; the dots keep their old look until selectDot() is next called.
	 */
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * 构造
	 * 
	 * @param count
	 *            下标的个数
	 */
	public PageIndicator(Context context, LinearLayout container, int count) {
		this.context = context;
		this.count = count;
		this.container = container;
		initDots();
	}
	
	/**
	 * 初始化下标
	 */
	void initDots() {
		// With a count of 0 or 1 no dots are built and dots stays null.
		if (count >= 2) {
			dots = new TextView[count];
			for (int i = 0; i < count; i++) {
				currentDot = new TextView(context);
				// Each dot is sized 24 by 3 pixels through plain ViewGroup layout params, with 5
				// pixels of side padding.
				currentDot.setLayoutParams(new ViewGroup.LayoutParams(24, 3));
				currentDot.setPadding(5, 0, 5, 0);
				dots[i] = currentDot;
				// The first dot starts selected, matching the default currentIndex of 0.
				if (i == 0)
					dots[i].setBackgroundResource(selectedDrawable);
				else
					dots[i].setBackgroundResource(unselectedDrawable);
				container.addView(dots[i]);
			}
		}
	}

	/**
	 * 是否为第一项
	 */
	boolean isFirst() {
		return currentIndex == 0;
	}

	/**
	 * 是否为最后一项
	 */
	boolean isLast() {
		// With a count of 4, the last index is 3.
		return currentIndex == count - 1;
	}

	/**
	 * 在第position项时下标的样式
	 * 
	 * @param position
	 *            , 当前项的下标index
	 */
	public void selectDot(int position) {
		// For position 2 of 4 dots, dot 2 gets the red drawable and dots 0, 1 and 3 get the gray
		// one.
		for (int i = 0; i < dots.length; i++) {
			dots[position].setBackgroundResource(selectedDrawable);
			if (position != i)
				dots[i].setBackgroundResource(unselectedDrawable);
		}
	}

	/**
	 * 下一个
	 */
	void next() {
		// Stops at the end instead of wrapping; with 4 dots and index 3 this returns without
		// change.
		if (isLast())
			return;
		currentIndex++;
		selectDot(currentIndex);
	}

	/**
	 * 上一个
	 */
	void previous() {
		if (isFirst()) {
			return;
		}
		currentIndex--;
		selectDot(currentIndex);
	}

}

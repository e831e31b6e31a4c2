/*
 * GridView measured with an almost unbounded AT_MOST height, so it grows to show all rows instead
 * of scrolling them.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

  public MyGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MyGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyGridView(Context context) {
    super(context);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 高度不受限，使全部子项展开显示
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
       MeasureSpec.AT_MOST);
    // The >> 2 keeps the size inside a MeasureSpec's 30-bit size field; the width spec passes
    // through unchanged.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }

}

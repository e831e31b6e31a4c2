/*
 * Pager adapter whose pages are GridViews held in a map keyed by page index: instantiateItem adds
 * the grid for a position to the ViewPager and returns that same grid as the page key, and
 * destroyItem removes it. getCount is the map size, so the keys must run from 0 to size minus one.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.velrania.hotshops.view.PageIndicator;

import java.util.List;
import java.util.Map;

public class MyViewPagerAdapter extends PagerAdapter {
  private List<GridView> gridViews;
  /**
   * The same grid object serves as both the page view and its key.
   */
  private Map<Integer, GridView> gridViewMap;
  
  private PageIndicator pageIndicatorView;
  
  public MyViewPagerAdapter(Context context, List<GridView> gridViews) {
  	this.gridViews = gridViews;
  }

  public MyViewPagerAdapter(Context context, Map<Integer, GridView> gridViewMap) {
  	this.gridViewMap = gridViewMap;
  }

	@Override
	public int getCount() {
		return gridViewMap.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison holds because the key returned by instantiateItem is the view
		// itself.
		return arg0 == arg1;
	}
	
	//页面被销毁时调用，将其从容器中移除
  @Override  
  public void destroyItem(View container, int position, Object object)   
  { 
	  //viewpager是继承自ViewGroup，而ViewGroup又是继承自View,viewPager是一个管理子View的容器
	  //removeView()方法是在父类ViewGroup中定义的
    ((ViewPager) container).removeView((View)object);    
  }  
  //创建指定位置的页面时调用，将页面加入容器并返回该页面
   @Override  
   public Object instantiateItem(View container, int position)   
   {  
		 //viewpager是继承自ViewGroup，而ViewGroup又是继承自View,viewPager是一个管理子View的容器
		 //addView()方法是在父类ViewGroup中定义的
       ((ViewPager) container).addView(gridViewMap.get(position));  
       
       return gridViewMap.get(position);  
   }

   
  //返回POSITION_NONE，数据刷新时所有页面重新创建
  @Override
  public int getItemPosition(Object object)
  {
   return POSITION_NONE;
  }
   
}

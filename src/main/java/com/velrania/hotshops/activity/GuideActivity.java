/*
 * Shows a three-page swipe guide of images, with the last page tappable through
 * GuideStartClickListener. initView builds one ImageView per drawable first and then attaches
 * GuidePagerAdapter, which hands out those same prebuilt views instead of creating new ones.
 */
package com.velrania.hotshops.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrania.hotshops.R;

public class GuideActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_guide);
		initGuideViews();
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
		viewPager.setAdapter(new GuidePagerAdapter());
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {

	}
	/**
	 * Builds the guide pages. It must run before the adapter is set, because getCount reads
	 * guideResIds.
	 */
	private void initGuideViews() {
		guideResIds = new int[] { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
		guideViews = new ImageView[guideResIds.length];
		for (int i = 0; i < guideViews.length; i++) {
			ImageView guideView = new ImageView(this);
			guideViews[i] = guideView;
			guideView.setBackgroundResource(guideResIds[i]);
			// 最后一页可点击进入
			if (i == (guideResIds.length-1)) {
				guideView.setOnClickListener(new GuideStartClickListener(this));
			}
		}


	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guideResIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The prebuilt view is both added and returned as the page key, which is why
			// isViewFromObject can compare with ==.
			container.addView(guideViews[position]);
			return guideViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view detaches it, so the same instance can be added again when the page
			// returns.
			container.removeView(guideViews[position]);
		}
	}

	protected static final String TAG = "GuideActivity";
	private int[] guideResIds;
	private ImageView[] guideViews;


}

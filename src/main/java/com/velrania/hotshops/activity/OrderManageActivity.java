/*
 * Order management screen with four fragment pages in a ViewPager and a matching row of
 * radio-button tabs. OrderPagerAdapter builds a page's fragment when the pager first asks for it.
 * A page listener and a check listener both get this activity, so swipes and tab taps can use
 * tabIds, currentPage, viewPager and tabGroup to keep the two in step.
 */
package com.velrania.hotshops.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.fragment.OrderManage1Fragment;
import com.velrania.hotshops.fragment.OrderManage2Fragment;
import com.velrania.hotshops.fragment.OrderManage4Fragment;
import com.velrania.hotshops.fragment.OrderManage5Fragment;

/**
 * 订单管理页面
 */
public class OrderManageActivity extends BaseActivityFragment {

	public static final String TAG = "OrderManageActivity";
	RadioGroup tabGroup;
	ViewPager viewPager;
	/**
	 * Tab ids in page order: index i is the radio button for pager position i, so this array must
	 * stay the same length as getCount().
	 */
	int[] tabIds = new int[] { R.id.rb_order_manage_1,
			R.id.rb_order_manage_2, R.id.rb_order_manage_4,
			R.id.rb_order_manage_5 };
	int currentPage;

	@Override
	void initView() {
		setContentView(R.layout.activity_order_manage);
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("订单管理");
		titleBackView.setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.rg_order_manage);
		viewPager = (ViewPager) findViewById(R.id.vp_order_manage);
		// Uses the support FragmentManager, which is why the activity extends the fragment base
		// class.
		viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
		bindTabListeners();
	}

	private void bindTabListeners() {
		viewPager.setOnPageChangeListener(new OrderManagePageListener(this));
		tabGroup.setOnCheckedChangeListener(new OrderManageCheckListener(this));
	}

	@Override
	void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	class OrderPagerAdapter extends FragmentPagerAdapter {

		public OrderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new OrderManage1Fragment();
				break;
			case 1:
				fragment = new OrderManage2Fragment();
				break;
			case 2:
				fragment = new OrderManage4Fragment();
				break;
			case 3:
				fragment = new OrderManage5Fragment();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the number of cases in getItem and the length of tabIds.
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Every title is empty; the radio-button tabs label the pages instead.
			return "";
		}
	}
}

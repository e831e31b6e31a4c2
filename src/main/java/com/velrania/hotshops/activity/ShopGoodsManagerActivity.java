/*
 * Goods management screen with three pages in a ViewPager and a matching RadioGroup of tabs.
 * tabIds maps each page index to its tab id in the same order as getItem: 0 selling, 1 sold out, 2
 * classify. ShopGoodsManagerPageListener checks the tab for a swiped page and stores the pager's
 * scroll state in scrollState. ShopGoodsManagerTabListener receives the activity to handle the
 * other direction. share is static and needs only an Activity and a goods item.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.fragment.GoodsManagerClassifyFragment;
import com.velrania.hotshops.fragment.GoodsManagerSellingFragment;
import com.velrania.hotshops.fragment.GoodsManagerSoldOutFragment;

/**
 * 商品管理页面：出售中、已下架、分类
 */
public class ShopGoodsManagerActivity extends BaseActivityFragment {

	RadioGroup tabGroup;
	ViewPager viewPager;
	/**
	 * Each index here must match a page number in getItem. Reordering one without the other puts
	 * tabs and pages out of step.
	 */
	int[] tabIds = new int[] { R.id.rb_goods_manager_on_sell,
			R.id.rb_goods_manager_sold_out, R.id.rb_goods_manager_classify };
	int scrollState;

	@Override
	void initView() {
		setContentView(R.layout.activity_shop_goods_manager);
		TextView titleBackView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBackView.setText("商品管理");
		titleBackView.setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.rg_goods_manager);
		viewPager = (ViewPager) findViewById(R.id.vp_goods_manager);
		// The adapter is built on the support FragmentManager, so all three pages are support
		// fragments.
		viewPager.setAdapter(new GoodsPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new ShopGoodsManagerPageListener(this));
		tabGroup.setOnCheckedChangeListener(new ShopGoodsManagerTabListener(this));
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

	/** 分享商品：商品名称+预览链接 */
	public static void share(Activity activity, GoodsManagerGoods goods) {
		UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The share text is the goods name and its preview value, separated by a space.
		shareService.setShareContent(goods.getGoodsname() + " " + goods.getPreview());
		shareService.openShare(activity, false);
	}

	class GoodsPagerAdapter extends FragmentPagerAdapter {

		public GoodsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 to 2 return null. getCount keeps the pager inside that range.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new GoodsManagerSellingFragment();
				break;
			case 1:
				fragment = new GoodsManagerSoldOutFragment();
				break;
			case 2:
				fragment = new GoodsManagerClassifyFragment();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}
}

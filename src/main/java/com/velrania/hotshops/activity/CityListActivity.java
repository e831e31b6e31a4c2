/*
 * Builds a city picker whose list carries four header views above the letter-grouped cities: a
 * blank spacer, a location status row, another spacer and a grid of hot cities. initData starts a
 * location request through MyApplication, shows the loading dialog and requests the city list;
 * showCityList later installs the city adapter and fills the hot-city grid. Building a
 * CityListAdapter recomputes the shared letterPositions and sectionLetters, which the letter
 * sidebar uses to scroll past the headers to a section and flash the overlay. Picking a city from
 * the list or through selectCity stores its addresses in preferences and finishes. The title tap
 * and the Back key each broadcast "finish" only on a second press.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.CityHotAdapter;
import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.util.MyApplication;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表活动Activity
 */
public class CityListActivity extends BaseActivity {

	/**
	 * Maps a section letter to the index of its first adapter row. It is rebuilt by every
	 * CityListAdapter constructor.
	 */
	private HashMap<String, Integer> letterPositions;
	private TextView overlayText;
	// 城市列表控件等
	private ListView cityListWidget;
	PullToRefreshListView cityPullListView;
	private Handler handler3;
	private HideCityListOverlayTask hideOverlayTask;
	private CityHotAdapter hotCityAdapter;

	View locatingState;
	TextView locateStateText;
	ImageView locatingProgress;
	/**
	 * Taken from locatingProgress's background, so that background must be an AnimationDrawable or
	 * the cast fails.
	 */
	AnimationDrawable progressAnimation;
	ImageView locateSuccessImg;
	View locateFailedView;
	private View allCityView;

	// 城市列表、热门城市名称等本地数据
	ArrayList<CityModel> cities = new ArrayList<CityModel>();
	/**
	 * Backs the hot-city grid; showCityList appends defaults to it when the cached names are
	 * empty.
	 */
	List<String> hotCityNames = new ArrayList<String>();

	private GridView hotCityGrid;
	private Context activityContext = this;
	/**
	 * Indexed like the adapter rows; only the slots where a section starts hold a letter.
	 */
	String[] sectionLetters;

	// 标记"再按一次退出"的状态， 连续按两次则退出
	boolean exitPending;
	int backCount = 0;

	private MyLetterListView letterListView;

	@Override
	void initView() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.public_cityhot, null);
		// 采用自定义布局方式
		setContentView(view);
		view.findViewById(R.id.tv_vip_manager_title).setOnClickListener(this);
		cityPullListView = (PullToRefreshListView) view
				.findViewById(R.id.public_allcity_list);
		letterListView = (MyLetterListView) view
				.findViewById(R.id.cityLetterListView);
		cityListWidget = cityPullListView.getRefreshableView();
		// 依次添加分割线、定位服务提示信息、分割线、热门城市、所有城市listview
		View headerPaddingTop = inflater.inflate(
				R.layout.public_cityhot_header_padding_blank, cityListWidget,
				false);
		// Passing false for isSelectable makes the spacers unclickable. The locate and hot-city
		// headers are added with the one-argument form, so they stay selectable.
		cityListWidget.addHeaderView(headerPaddingTop, null, false);
		// 定位布局
		View locateHeaderView = inflater.inflate(
				R.layout.city_locate_layout, cityListWidget, false);
		locatingState = locateHeaderView
				.findViewById(R.id.city_locating_state);
		locateStateText = (TextView) locateHeaderView
				.findViewById(R.id.city_locate_state);
		locatingProgress = (ImageView) locateHeaderView
				.findViewById(R.id.city_locating_progress);
		progressAnimation = (AnimationDrawable) locatingProgress
				.getBackground();
		locateSuccessImg = (ImageView) locateHeaderView
				.findViewById(R.id.city_locate_success_img);
		locateFailedView = (View) locateHeaderView
				.findViewById(R.id.city_locate_failed);
		// Added with null data, so a tap on this row reaches the list click listener with a null
		// item.
		cityListWidget.addHeaderView(locateHeaderView);
		View headerPaddingBottom = inflater.inflate(
				R.layout.public_cityhot_header_padding, cityListWidget, false);
		cityListWidget.addHeaderView(headerPaddingBottom, null, false);
		// 热门城市布局
		allCityView = inflater.inflate(
				R.layout.public_cityhot_allcity, cityListWidget, false);
		hotCityGrid = (GridView) allCityView.findViewById(R.id.public_hotcity_list);
		// These four headers make getHeaderViewsCount at least four, and the sidebar adds that
		// count when jumping to a section.
		cityListWidget.addHeaderView(allCityView);

		hotCityGrid.setOnItemClickListener(new com.velrania.hotshops.activity.CityListItemClickListener(
				this));

		locatingState.setOnClickListener(this);
		letterListView
				.setOnTouchingLetterChangedListener(new CityListLetterChangedListener());
		letterPositions = new HashMap<String, Integer>();
		handler3 = new Handler();
		hideOverlayTask = new HideCityListOverlayTask();
		cityPullListView.setOnItemClickListener(new CityListItemClickListener());
		// Looked up on the activity rather than on a header view, so the overlay lives in the main
		// layout.
		overlayText = (TextView) findViewById(R.id.tv_overlay_text);
		cityPullListView.setOnRefreshListener(new CityListRefreshListener(this));
	}

	class CityListItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// For header positions the list's adapter returns each header's data, which is null
			// here. Taps on headers therefore fail the null check and do nothing, while city rows
			// yield their CityModel with no manual offset.
			CityModel cityModel = (CityModel) cityListWidget.getAdapter()
					.getItem(position);
			if (cityModel != null) {
				String burl = cityModel.getBurl();
				String wurl = cityModel.getWurl();
				// Preferences change only when burl is non-empty, but any tapped city row finishes
				// the activity.
				if (!StringUtil.isEmpty(burl)) {
					preferences.edit().putString("cityswitch", burl)
							.commit();
					preferences.edit().putString("wswitchurl", wurl)
							.commit();
					// 城市切换，则将switch标志重置
					preferences.edit()
							.putInt("switch", 0).commit();
				}
				finish();
			}
		}
	}

	private class CityListLetterChangedListener implements
			MyLetterListView.OnLetterTouchListener {
		@Override
		public void onLetterChanged(String s) {
			if (letterPositions.get(s) != null) {
				int positionIndex = letterPositions.get(s);
				// For example, a section starting at adapter index 3 with four headers selects
				// list position 7.
				cityListWidget.setSelection(positionIndex + cityListWidget.getHeaderViewsCount());
				overlayText.setText(sectionLetters[positionIndex]);
				overlayText.setVisibility(View.VISIBLE);
				// Removing the pending hide first restarts the 1.5 s countdown on every letter
				// touch.
				handler3.removeCallbacks(hideOverlayTask);
				handler3.postDelayed(hideOverlayTask, 1500);
			}
		}
	}

	private class HideCityListOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayText.setVisibility(View.GONE);
		}
	}

	private class CityListAdapter extends BaseAdapter {
		private List<CityModel> items;
		private LayoutInflater inflater;

		public CityListAdapter(Context context, List<CityModel> items) {
			inflater = LayoutInflater.from(context);
			this.items = items;
			letterPositions = new HashMap<String, Integer>();
			sectionLetters = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				// 获取当前项的拼音首字母
				String cityInitial = items.get(i).getFirstChar();
				// A space stands in for the missing previous initial, so row 0 opens a section.
				// For example, initials B, B, C give letterPositions {B=0, C=2} and sectionLetters
				// [B, null, C].
				String previousInitial = (i - 1 >= 0) ? items.get(i - 1)
						.getFirstChar() : " ";
				// 如果前一项的首字母不等于当前项，则将当前项缓存进集合
				if (!previousInitial.equals(cityInitial)) {
					String sectionLetter = items.get(i).getFirstChar();
					letterPositions.put(sectionLetter, i);
					sectionLetters[i] = sectionLetter;
				}
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityListViewHolder holder = null;
			// Only fresh rows are inflated; recycled rows take their holder back from the view
			// tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.public_cityhot_item,
						null);
				holder = new CityListViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.alpha);
				holder.cityName = (TextView) convertView
						.findViewById(R.id.public_cityhot_item_textview);
				convertView.setTag(holder);
			} else {
				holder = (CityListViewHolder) convertView.getTag();
			}
			holder.cityName.setText(this.items.get(position).getCityName());
			String cityInitial = this.items.get(position).getFirstChar();
			// A row shows its letter title only when its initial differs from the row above, which
			// matches the section starts computed in the constructor.
			String previousInitial = (position - 1 >= 0) ? this.items.get(
					position - 1).getFirstChar() : " ";
			if (!previousInitial.equals(cityInitial)) {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(cityInitial);
			} else {
				holder.title.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class CityListViewHolder {
			TextView title;
			TextView cityName;
		}
	}

	@Override
	void initData() {
		// Location is requested before the loading dialog and the list request, so both requests
		// are in flight together.
		startLocating();
		loadingDialog.show();
		requestCityList();
	}

	final void selectCity(String cityName) {
		if (!StringUtil.isEmpty(cityName)) {
			// Removes every "市" character, so "成都市" becomes "成都" before it is compared with the
			// stored names.
			cityName = cityName.replace("市", "");
			int cityExistFlag = 0;
			// Every city whose name matches rewrites the three preference keys, so with duplicate
			// names the last match wins.
			for (CityModel cm : cities) {
				if (cm.getCityName().equals(cityName)) {
					cityExistFlag++;
					// 将城市切换的接口地址替换为当前城市的接口地址，同时把标志清除
					preferences.edit()
							.putString("cityswitch", cm.getBurl())
							.commit();
					preferences.edit()
							.putString("wswitchurl", cm.getWurl())
							.commit();
					// 城市切换，则将switch标志重置
					preferences.edit()
							.putInt("switch", 0)
							.commit();
				}
			}
			// With no match, a toast asks the user to choose a city created for the account and
			// the activity stays open. An empty name does nothing at all.
			if (cityExistFlag == 0) {
				ToastUtil.showShort(CityListActivity.this.activityContext,
						"请选择您帐号所创建的城市");
				return;
			}
			finish();
		} 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_vip_manager_title:
			// Each title tap increments backCount and posts a task to run 2000 ms later. The tap
			// that brings the count to 2 sends the "finish" broadcast; other taps only show the
			// toast.
			backCount++;
			Handler handler = new Handler();
			Runnable r = new CityListResetTask(this);
			handler.postDelayed(r, 2000);
			if (backCount == 2) {
				getApplicationContext().sendBroadcast(new Intent("finish"));
			} else {
				ToastUtil.showShort(getApplicationContext(), "再点一次退出应用");
			}
			break;
		default:
			break;
		}
	}

	public void startLocating() {
		// Resets the location header to its in-progress look: the failure and success views are
		// hidden, and the state text and progress image are shown.
		locateFailedView.setVisibility(View.GONE);
		locateStateText.setVisibility(View.VISIBLE);
		locatingProgress.setVisibility(View.VISIBLE);
		// Checking isRunning first avoids restarting the frame animation when location is
		// requested again.
		if (!progressAnimation.isRunning()) {
			progressAnimation.start();
		}
		locateSuccessImg.setVisibility(View.GONE);
		locateStateText.setText(getString(R.string.locating));
		MyApplication myApplication = (MyApplication) getApplication();
		// Location results arrive through the LocationListener built with this activity.
		myApplication.requestLocation(new LocationListener(this));
	}

	/**
	 * Requests the city list from the server.
	 */
	final void requestCityList() {
		NetworkUtil.sendRequest(this,
				"http://mapp.shopapi.example/Bapp2_5/City2", null, new CityListDataCallback(this));
	}

	final void showCityList(List<CityModel> items,
			List<String> cacheHotCityNames) {
		// A null city list leaves the current list adapter in place; the hot-city grid is rebuilt
		// either way.
		if (items != null) {
			CityListAdapter cityListAdapter = new CityListAdapter(this,
					items);
			cityPullListView.setAdapter(cityListAdapter);
		}
		// hot数据为空时，则给出默认热门城市
		if (cacheHotCityNames.size() == 0) {
			hotCityNames.add("北京");
			hotCityNames.add("上海");
			hotCityNames.add("广州");
			hotCityNames.add("深圳");
			hotCityNames.add("成都");
			hotCityNames.add("杭州");
		}
		// A new adapter is built and set on every call.
		hotCityAdapter = new CityHotAdapter(this,
				hotCityNames);
		hotCityGrid.setAdapter(hotCityAdapter);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;

		// Only a Back event arriving while exitPending is false takes this branch. It is consumed
		// by returning true and shows the toast.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !exitPending) {
			ToastUtil.showShort(getApplicationContext(), "再点一次退出应用");

			// 2秒后重置标志,防止第一次按键后一直生效
			Handler handler = new Handler();
			Runnable r = new CityListFlagResetTask(this);
			handler.postDelayed(r, 2000);

			exitPending = true;
		} else {
			// Later events go to the base class. If the base class handles one while exitPending
			// is set, a "finish" broadcast goes out through the application context.
			handled = super.dispatchKeyEvent(event);

			if (handled && exitPending) {
				getApplicationContext().sendBroadcast(new Intent("finish"));
			}
		}
		return handled;
	}
}

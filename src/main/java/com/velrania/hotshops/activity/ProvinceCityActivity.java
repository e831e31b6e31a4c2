/*
 * Lets the user pick a province and then a city from a plain list. initData shows the loading
 * dialog and requests the provinces; tapping a row sends that row's id as p_id to request its
 * cities. Both requests show loadingDialog first and hand the activity to a callback, and the list
 * always draws whatever the cities field holds.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.CityModelA;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

/** 省市选择 */
public class ProvinceCityActivity extends BaseActivity {
	private ListView listView;
	CityAdapter adapter;
	private TextView titleText;

	/**
	 * Backs every row of the list; each row shows its entry's provinceName.
	 */
	ArrayList<CityModelA> cities = new ArrayList<CityModelA>();

	@Override
	void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_provincecityselect);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleText.setText("选择城市");
		titleText.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_provincecityselect_list);
		adapter = new CityAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityClickListener());
	}

	@Override
	void initData() {
		loadProvinces();
	}

	/** 加载省份 */
	private void loadProvinces() {
		loadingDialog.show();
		NetworkUtil.sendRequest(this, "http://mapp.shopserver.example/Bapp2_5/Province", null,
				new ProvinceListCallback(this));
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

	/** 加载城市 */
	public void loadCities(CityModelA city) {
		RequestParams params = new RequestParams();
		// The tapped entry's id becomes the p_id parameter, and the entry itself is also passed to
		// CityListCallback.
		params.put("p_id", city.getId());
		loadingDialog.show();
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://mapp.shopserver.example/Bapp2_5/City", params,
				new CityListCallback(this, city));
	}

	class CityAdapter extends BaseAdapter {

		private CityAdapter() {
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityModelA city = cities.get(position);
			// A new TextView is built for every row and convertView is ignored, so no row views
			// are reused while scrolling.
			TextView textView = new TextView(getApplicationContext());
			textView.setBackgroundResource(R.drawable.selector_lv_item_pressed_bg);
			textView.setTextColor(Color.BLACK);
			textView.setPadding(30, 10, 0, 10);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextSize(18);
			textView.setText(city.getProvinceName());
			return textView;
		}

	}

	class CityClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes cities directly, matching the size reported by getCount.
			CityModelA city = cities.get(position);
			loadCities(city);
		}

	}

}

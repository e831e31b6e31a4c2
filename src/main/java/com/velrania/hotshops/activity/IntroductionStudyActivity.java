/*
 * Shows a list of ten help topics, each pairing a title string with a content string at the same
 * index. The row whose position equals the "index" intent extra is drawn expanded, with the spread
 * icon and its explanation visible; every other row is drawn collapsed. The adapter binds rows
 * from the two resource arrays and attaches an ExpandToggleListener to each row's clickable area.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ViewFinder;

public class IntroductionStudyActivity extends BaseActivity{
	private ListView listView;
	private TitleAdapter adapter;
	private Context context = this;
	protected static final String TAG = "IntroductionStudyActivity";
	/**
	 * Comes from the "index" extra. The default -1 matches no position, so every row starts
	 * collapsed.
	 */
	private int selectedIndex;
	
	/**
	 * Must stay the same length as contentResIds: getCount uses this array's length and getView
	 * indexes both arrays with the same position.
	 */
	private Integer[] titleResIds = new Integer[] {
			R.string.introductionstudy_title1,
			R.string.introductionstudy_title2, 
			R.string.introductionstudy_title3,
			R.string.introductionstudy_title4, 
			R.string.introductionstudy_title5,
			R.string.introductionstudy_title6, 
			R.string.introductionstudy_title7,
			R.string.introductionstudy_title8,
			R.string.introductionstudy_title9,
			R.string.introductionstudy_title10 };
	
	private Integer[] contentResIds = new Integer[] {
			R.string.introductionstudy_titlec_ontent1,
			R.string.introductionstudy_titlec_ontent2,
			R.string.introductionstudy_titlec_ontent3,
			R.string.introductionstudy_titlec_ontent4,
			R.string.introductionstudy_titlec_ontent5,
			R.string.introductionstudy_titlec_ontent6,
			R.string.introductionstudy_titlec_ontent7,
			R.string.introductionstudy_titlec_ontent8,
			R.string.introductionstudy_titlec_ontent9,
			R.string.introductionstudy_titlec_ontent10
	};

	@Override
	void initView() {
		setContentView(R.layout.activity_introductionstudy);
		listView = (ListView) findViewById(R.id.lv_introductionstudy_titlecontent);
		findViewById(R.id.tv_introductionstudy_title).setOnClickListener(this);
		// Read here so the adapter created in initData can compare each position against it.
		selectedIndex = getIntent().getIntExtra("index", -1);
	}

	@Override
	void initData() {
		adapter = new TitleAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_introductionstudy_title:
			finish();
			break;

		default:
			break;
		}
	}
	
	class TitleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return titleResIds.length;
		}

		/**
		 * Items are not looked up by callers, so no item object or id is provided.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled row views. findViewCached is used for the child lookups instead of
			// searching the row again on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_introductionstudy_content, null);
			}
			TextView titleView = (TextView) ViewFinder.findViewCached(
					convertView, R.id.tv_introductionstudy_title);
			RelativeLayout layout = (RelativeLayout) ViewFinder.findViewCached(
					convertView, R.id.rl_introductionstudy_click);
			TextView contentView = (TextView) ViewFinder.findViewCached(
					convertView, R.id.tv_introductionstudy_content);
			LinearLayout explayn1Layout = (LinearLayout) ViewFinder.findViewCached(
					convertView, R.id.ll_introductionstudy_explain1);
			ImageView imageView = (ImageView) ViewFinder.findViewCached(
					convertView, R.id.cb_introductionstudy_district);
			
			titleView.setText(titleResIds[position]);
			contentView.setText(contentResIds[position]);
			// Every bind resets both icon and explanation visibility, so a recycled row never
			// keeps the expanded state of the position it showed before.
			if(position == selectedIndex){
				imageView.setClickable(true);
				imageView.setImageResource(R.drawable.spread);
				explayn1Layout.setVisibility(View.VISIBLE);
			} else {
				imageView.setClickable(false);
				imageView.setImageResource(R.drawable.retract);
				explayn1Layout.setVisibility(View.GONE);
			}
			// A new listener is attached on every bind, holding this row's icon and explanation
			// layout.
			layout.setOnClickListener(new ExpandToggleListener(this, imageView,
					explayn1Layout));
			return convertView;
		}
	}

}

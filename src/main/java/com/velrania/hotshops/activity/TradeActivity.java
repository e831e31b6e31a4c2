/*
 * Lets the user pick a category through three levels, all fetched from one endpoint and told apart
 * by the type parameter. initData shows the loading dialog and asks for the top level with type
 * "1" and an empty id. Tapping a row shows the dialog again and asks for that category's children
 * with type "2", and loadLeafCategories asks for a second-level category's children with type "3".
 * Each level's response goes to its own callback, which receives this activity and, for levels two
 * and three, the parent category. The list shows the categories field through CategoryAdapter.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.CategoryA;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

/**
 * 行业分类
 * 
 */
public class TradeActivity extends BaseActivity {
	/**
	 * Backs CategoryAdapter, whose getCount and getView read it by position, so a row's position
	 * is also its index here.
	 */
	ArrayList<CategoryA> categories = new ArrayList<CategoryA>();
	CategoryAdapter adapter;		//列表适配器
	private ListView categoryList;
	
	@Override
	void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tradeselect);
		findViewById(R.id.tv_trade_title).setOnClickListener(new TradeBackClickListener(this));
		categoryList = (ListView)findViewById(R.id.trade_list);
		adapter = new CategoryAdapter();
		categoryList.setAdapter(adapter);
		categoryList.setOnItemClickListener(new CategoryItemClickListener());
	}

	@Override
	void initData() {
		loadingDialog.show();
		loadTopCategories();
	}
	
	class CategoryItemClickListener implements AdapterView.OnItemClickListener  {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The list has no header rows, so the clicked position indexes categories directly.
			CategoryA a = categories.get(position);
			loadingDialog.show();
			loadSubCategories(a);
		}
	}
	
	private void loadTopCategories() {
		RequestParams params = new RequestParams();
		params.put("id", ""); 
		params.put("type", "1"); 
		NetworkUtil.sendRequest(
				TradeActivity.this, 
				"http://mapp.shop.example/BusinessData/get_vocation_list", 
				params, 
				new TradeCategoryCallback(this));
	}

	class CategoryAdapter extends BaseAdapter {

		/**
		 * Private, so only this activity creates the adapter.
		 */
		private CategoryAdapter() {
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Builds a fresh TextView for each row, with the pressed-state background, black 18sp
		 * text, 30px left padding and 10px top and bottom padding, showing the category name.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryA a = categories.get(position);
			TextView view = new TextView(getApplicationContext());
			view.setBackgroundResource(R.drawable.selector_lv_item_pressed_bg);
			view.setTextColor(Color.BLACK);
			view.setPadding(30, 10, 0, 10);
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setTextSize(18);
			view.setText(a.getName());
			return view;
		}
		
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * 获取二级分类
	 * 
	 * @param category
	 *            一级分类
	 */
	public void loadSubCategories(CategoryA category) {
		RequestParams params = new RequestParams();
		// The first-level id becomes the parent id, and type "2" asks for its children from the
		// same endpoint that served the top level with type "1".
		params.put("id", category.getId()); 
		params.put("type", "2"); 
		NetworkUtil.sendRequest(
				getApplicationContext(), 
				"http://mapp.shop.example/BusinessData/get_vocation_list", 
				params, 
				new TradeCategoryBCallback(this,category));
	}
	
	/**
	 * 获取三级分类 
	 * 
	 * @param category 二级分类
	 */
	public void loadLeafCategories(CategoryB category) {
		RequestParams params = new RequestParams();
		// Same scheme one level down: the second-level id with type "3".
		params.put("id", category.getId()); 
		params.put("type", "3"); 
		NetworkUtil.sendRequest(
				getApplicationContext(), 
				"http://mapp.shop.example/BusinessData/get_vocation_list", 
				params, 
				new TradeCategoryCCallback(this,category));
	}
}

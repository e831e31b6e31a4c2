/*
 * Shows a grid of menu entries supplied by GridMenuAdapter, closes when the back label is tapped,
 * and sends item taps to OtherGridItemClickListener.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.GridView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.GridMenuAdapter;

public class OtherGridviewActivity extends BaseActivity{

	private GridView marketGrid;

	@Override
	void initView() {
		setContentView(R.layout.activity_othergridview);
		findViewById(R.id.tv_othergridview_back).setOnClickListener(this);
		marketGrid = (GridView) findViewById(R.id.gv_othergridview_marketing);

		// 创建适配器,注册数据
		marketGrid.setAdapter(new GridMenuAdapter(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_othergridview_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	void initData() {
		// Depends on initView having already assigned marketGrid; if this ran first it would throw
		// a NullPointerException.
		marketGrid.setOnItemClickListener(new OtherGridItemClickListener(this));
	}
}

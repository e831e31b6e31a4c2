/*
 * Shows the shop's sold-out goods, reusing the on-sale list layout and adapter but requesting list
 * type "2". The empty text and its top drawable are replaced, and the add bar is hidden. Every row
 * action is refused with a toast, while tapping a row still opens the goods editor. Loading starts
 * on view creation and repeats on resume only while ActivityFlags.soldOutNeedRefresh is set, which
 * is then cleared. SoldOutRefreshListener and SoldOutGoodsResponseCallback receive this fragment.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.ShopGoodsManagerAddGoodsActivity;
import com.velrania.hotshops.adapter.GoodsManagerListAdapter;
import com.velrania.hotshops.adapter.OnItemActionListener;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.ActivityFlags;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsManagerSoldOutFragment extends Fragment implements
		OnClickListener,
		OnItemClickListener, OnItemActionListener {
	
	private static final String tag = "GoodsManagerSoldOutFragment";
	
	TextView emptyView;
	PullToRefreshListView listView;
	Drawable emptyDrawable;
	private LinearLayout addLayout;
	List<GoodsManagerGoods> goodsList = new ArrayList<GoodsManagerGoods>();
	Dialog loadingDialog;
	GoodsManagerListAdapter adapter;
	
	private final int soldOutType = 2;
	int page = 1;
	Boolean silentLoad = false;
	Boolean hasMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// setCompoundDrawables uses the drawable's bounds as given, so the bounds are set first to
		// the drawable's minimum size.
		emptyDrawable = getResources()
				.getDrawable(R.drawable.goods_manager_sell_out_no_goods);
		emptyDrawable.setBounds(0, 0, emptyDrawable.getMinimumWidth(),
				emptyDrawable.getMinimumHeight());
		

		// Reuses the on-sale layout, so the view ids match those in GoodsManagerSellingFragment.
		View view = inflater.inflate(
				R.layout.fragment_shop_goods_manager_selling, container, false);
	
		listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_goods_manager_selling);
		emptyView = (TextView) view
				.findViewById(R.id.tv_goods_manager_no_goods_add);
		addLayout=(LinearLayout) view.findViewById(R.id.ll_goods_manager_goods_add);
		emptyView.setText("暂无下架商品");
		emptyView.setCompoundDrawables(null, emptyDrawable, null, null);
		loadingDialog = DialogFactory.createMessageDialog(
				getActivity(), "加载中...");

		setupList();
		loadGoods();
		return view;
	}

	private void setupList() {
		addLayout.setOnClickListener(this);
		// The add bar is hidden on this tab, so its click handler in onClick is only reached if
		// the bar is shown again.
		addLayout.setVisibility(View.GONE);	
		adapter = new GoodsManagerListAdapter(goodsList, getActivity(), this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new SoldOutRefreshListener(this));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_goods_manager_goods_add:
			startActivity(new Intent(getActivity(),
					ShopGoodsManagerAddGoodsActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onActionClick(int postion, int type) {
		ToastUtil.showShort(getActivity(), "请先上架商品再操作");
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(getActivity(),
				ShopGoodsManagerAddGoodsActivity.class);
		// Shifted by one for the refresh header, as in the on-sale list.
		intent.putExtra("goods",
				(Serializable) adapter.getGoodsList().get(arg2 - 1));
		intent.putExtra("goodsType", 1);
		startActivity(intent);
	}

	/**
	 * Same as the on-sale request except that the list type is "2".
	 */
	final void loadGoods() {
		if (!silentLoad) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("type", "2");
		params.put("page", page + "");
		NetworkUtil.sendRequest(this.getActivity(),
				"https://api.shopapp.example/BappGoods/GoodsList", params, new SoldOutGoodsResponseCallback(
						this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets to page 1 and reloads only while the flag is set, then clears it so later resumes
		// skip the reload.
		if (ActivityFlags.soldOutNeedRefresh) {
			page = 1;
			loadGoods();
			ActivityFlags.soldOutNeedRefresh = false;
		}
	}

}

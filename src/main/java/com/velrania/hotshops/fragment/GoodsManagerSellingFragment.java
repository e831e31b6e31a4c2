/*
 * Shows the shop's on-sale goods in a pull-to-refresh list backed by goodsList through
 * GoodsManagerListAdapter, requesting list type "1" one page at a time. The first load runs on
 * view creation. Later loads run on resume only while the static ActivityFlags.sellingNeedRefresh
 * is set, and the flag is then cleared. SellingRefreshListener and SellingGoodsResponseCallback
 * receive this fragment, so they work with its page, silentLoad, hasMore and goodsList fields.
 * Tapping a row opens the goods editor, and the adapter reports row actions back through
 * onActionClick.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.content.Intent;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.MallPreviewActivity;
import com.velrania.hotshops.activity.ShopGoodsManagerActivity;
import com.velrania.hotshops.activity.ShopGoodsManagerAddGoodsActivity;
import com.velrania.hotshops.adapter.GoodsManagerListAdapter;
import com.velrania.hotshops.adapter.OnItemActionListener;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.ActivityFlags;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsManagerSellingFragment extends Fragment implements
		OnClickListener, OnItemClickListener, OnItemActionListener {
	private static final String tag = "GoodsManagerSellingFragment";

	TextView emptyView;
	PullToRefreshListView listView;
	private LinearLayout addLayout;
	/**
	 * This list object is passed to the adapter in setupList.
	 */
	List<GoodsManagerGoods> goodsList = new ArrayList<GoodsManagerGoods>();
	GoodsManagerListAdapter adapter;
	Dialog loadingDialog;
	private final int firstPage = 1;

	int page = firstPage;
	String keyword = "";
	/**
	 * When true, loadGoods skips showing the loading dialog.
	 */
	Boolean silentLoad = false;
	Boolean hasMore = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_shop_goods_manager_selling, container, false);
		//空白提示添加商品
		emptyView = (TextView) view
				.findViewById(R.id.tv_goods_manager_no_goods_add);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_goods_manager_selling);
		//布局添加商品
		addLayout = (LinearLayout) view.findViewById(R.id.ll_goods_manager_goods_add);
		// The add bar is visible on this tab; the sold-out tab hides the same view.
		addLayout.setVisibility(View.VISIBLE);
		// BOTH enables both pull-down and pull-up refresh gestures.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		emptyView.setOnClickListener(this);
		addLayout.setOnClickListener(this);

		loadingDialog = DialogFactory.createMessageDialog(
				getActivity(), "加载中...");
		// setupList must run before loadGoods so the adapter exists when the response arrives.
		setupList();
		loadGoods();
		return view;
	}

	private void setupList() {
		adapter = new GoodsManagerListAdapter(goodsList, getActivity(), this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new SellingRefreshListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets to page 1 and reloads only while the flag is set. Clearing it stops the next
		// resume from reloading again.
		if (ActivityFlags.sellingNeedRefresh) {
			page = 1;
			loadGoods();
			ActivityFlags.sellingNeedRefresh = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty-list text and the add bar both open the add-goods screen.
		case R.id.tv_goods_manager_no_goods_add:
			startActivity(new Intent(getActivity(),
					ShopGoodsManagerAddGoodsActivity.class));
			break;
		case R.id.ll_goods_manager_goods_add:
			startActivity(new Intent(getActivity(),
					ShopGoodsManagerAddGoodsActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(getActivity(),ShopGoodsManagerAddGoodsActivity.class);
		// The refresh list's header shifts positions by one, so position 1 maps to index 0 of the
		// adapter's goods.
		intent.putExtra("goods",(Serializable) adapter.getGoodsList().get(arg2 - 1));
		intent.putExtra("goodsType", 1);
		startActivity(intent);
	}

	@Override
	public void onActionClick(int position, int type) {
		GoodsManagerGoods goods = adapter.getGoodsList().get(position);
		switch (type) {
		case 1:
			Intent intent = new Intent(getActivity(),MallPreviewActivity.class);
			// With an empty preview link a toast is shown and no screen opens.
			if (!StringUtil.isEmpty(goods.getPreview())) {
				LogUtil.debug(tag, goods.getPreview());
				intent.putExtra("url", goods.getPreview());
				intent.putExtra("urlType", 1);
				intent.putExtra("GoodsManagerGoods", goods);
				startActivity(intent);
			} else {
				ToastUtil.showShort(getActivity(), "预览链接不正确");
			}
			break;
		case 2:
			showCopyDialog(goods);
			break;
		case 3:
			// A null item shows an error toast instead of sharing.
			if (goods != null) {
				ShopGoodsManagerActivity.share(getActivity(), goods);
			} else {
				ToastUtil.showShort(getActivity(), "数据有误!");
			}
			break;
		default:
			break;
		}
	}
	//复制链接和链接标题
	private void showCopyDialog(GoodsManagerGoods goods) {
		// Bottom sheet with two copy choices and a cancel button. Each listener receives the item
		// and the dialog so it can close it.
		Dialog dialog = DialogFactory.createBottomDialog(getActivity(),
				R.layout.alert_dialog_shopmanage_copy);
		TextView bt_copyname = (TextView) dialog.findViewById(R.id.bt_alert_dialog_shopmanage_copyname);
		TextView bt_copyurl = (TextView) dialog.findViewById(R.id.bt_alert_dialog_shopmanage_copyurl);
		bt_copyname.setText("复制商品标题+链接");
		bt_copyurl.setText("仅复制商品链接");
		bt_copyname.setOnClickListener(new CopyGoodsNameLinkClickListener(this, goods, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_shopmanage_copyurl)
				.setOnClickListener(new CopyGoodsLinkClickListener(this, goods, dialog));
		dialog.findViewById(R.id.bt_alert_dialog_shopmanage_cancel)
				.setOnClickListener(new SellingDismissDialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Sends list type "1" and the current page as strings. The dialog is shown unless silentLoad
	 * is true.
	 */
	final void loadGoods() {
		if (!silentLoad) {
			loadingDialog.show();
		}
		RequestParams params = new RequestParams();
		params.put("type", "1");
		params.put("page", page + "");
		NetworkUtil.sendRequest(this.getActivity(),
				"https://api.shopapp.example/BappGoods/GoodsList", params, new SellingGoodsResponseCallback(this));
	}

}

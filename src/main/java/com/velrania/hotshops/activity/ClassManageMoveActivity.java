/*
 * Screen for emptying a product class before it is deleted. It lists the products of the class
 * passed in the "productClass" extra, offers every other class from the shared
 * ApiConstants.productClasses as a move target, and walks the user through a choose dialog and a
 * confirm dialog before sending movegoods; deleteClass sends delclass for a given class.
 * selectedIndex links the steps: it indexes classes, not the shared list, and must be set before
 * the confirm dialog or the move request reads it.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除有商品的分类：先把商品移到另一个分类，再删除该分类
 */
public class ClassManageMoveActivity extends BaseActivity {

	ProductClass currentClass;								// 要删除的分类
	List<ProductClass> classes = new ArrayList<ProductClass>();	// 目标分类
	/**
	 * Position in classes of the chosen target; read by both showMoveConfirmDialog and moveGoods.
	 */
	int selectedIndex;
	/**
	 * Row marked as chosen in the target dialog; reset to null each time the dialog opens so a row
	 * from an earlier dialog is never carried over.
	 */
	View selectedView;
	int position;											// 移动的商品数
	List<Product> products = new ArrayList<Product>();
	ProductListAdapter productAdapter;

	@Override
	void initView() {
		setContentView(R.layout.activity_class_manage_move);
		currentClass = (ProductClass) getIntent().getSerializableExtra("productClass");
		// Matching is by id, so with four shared classes the current one is dropped and three
		// remain as targets.
		for (ProductClass pc : ApiConstants.productClasses) {
			if (!pc.getId().equals(currentClass.getId())) {
				classes.add(pc);
			}
		}
		TextView titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBack.setText("移动商品");
		titleBack.setOnClickListener(this);
		// Tapping the title text, not a separate button, opens the target-class dialog.
		findViewById(R.id.tv_include_public_title_text).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_class_manage_move_tip)).setText("“" + currentClass.getName() + "”下有"
				+ currentClass.getProductNum() + "个商品，移到其他分类后才能删除该分类");
		ListView listView = (ListView) findViewById(R.id.lv_class_manage_move_products);
		productAdapter = new ProductListAdapter();
		listView.setAdapter(productAdapter);
	}

	@Override
	void initData() {
		RequestParams params = new RequestParams();
		// Asks classgoods for the products still in the class being deleted; products starts
		// empty, so the list shows nothing until ProductListCallback handles the reply.
		params.put("id", currentClass.getId());
		NetworkUtil.sendRequest(this, "http://mapp.shopapi.example/businessData/classgoods", params,
				new ProductListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text:
			showClassDialog();
			break;
		default:
			break;
		}
	}

	/** 选择目标分类 */
	private void showClassDialog() {
		Dialog dialog = DialogFactory.createDialog(this, R.layout.alert_dialog_class_manage_move);
		selectedView = null;
		ListView classListView = (ListView) dialog.findViewById(R.id.lv_alert_dialog_class_manage_move);
		classListView.setAdapter(new ClassListAdapter());
		classListView.setOnItemClickListener(new MoveItemClickListener(this));
		dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_ok).setOnClickListener(
				new MoveConfirmListener(this, dialog));
		dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_cancel).setOnClickListener(
				new MoveDialogCancelListener(this, dialog));
		dialog.show();
	}

	/** 确认移动 */
	final void showMoveConfirmDialog() {
		// The count shown is currentClass's stored product number, not the size of products.
		Dialog dialog = DialogFactory.createAlertDialog(this, R.layout.alert_dialog_class_manage_move_confirm);
		((TextView) dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_confirm)).setText("确定把"
				+ currentClass.getProductNum() + "个商品移动到“" + classes.get(selectedIndex).getName() + "”并删除“"
				+ currentClass.getName() + "”吗？");
		dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_confirm_ok).setOnClickListener(
				new MoveProductNumListener(this, dialog));
		dialog.findViewById(R.id.tv_alert_dialog_class_manage_move_confirm_cancel).setOnClickListener(
				new MoveDialogDismissListener(this, dialog));
		dialog.show();
	}

	// 移动商品
	final void moveGoods(Dialog dialog) {
		RequestParams params = new RequestParams();
		// id is the class being emptied and toid the chosen target; they always differ because
		// initView filtered the current class out of classes.
		params.put("id", currentClass.getId());
		params.put("toid", classes.get(selectedIndex).getId());
		NetworkUtil.sendRequest(this, "http://mapp.shopapi.example/businessData/movegoods", params,
				new ClassMoveCallback(this, dialog));
	}

	// 删除
	final void deleteClass(ProductClass pc, Dialog dialog) {
		RequestParams params = new RequestParams();
		// Deletes the class passed in, which need not be currentClass; the callback is handed that
		// class and the dialog.
		params.put("id", pc.getId());
		NetworkUtil.sendRequest(this, "http://mapp.shopapi.example/businessData/delclass", params,
				new ClassDeleteCallback2(this, pc, dialog));
	}

	class ProductListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int pos) {
			return products.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// Reuses the recycled row when the list offers one; only the title and the
			// "￥"-prefixed price are rebound.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.item_class_manage_move_product, parent, false);
			}
			Product product = products.get(pos);
			((TextView) view.findViewById(R.id.tv_item_class_manage_move_title)).setText(product.getTitle());
			((TextView) view.findViewById(R.id.tv_item_class_manage_move_price)).setText("￥" + product.getPrice());
			return view;
		}
	}

	class ClassListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return classes.size();
		}

		@Override
		public Object getItem(int pos) {
			return classes.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ProductClass pc = classes.get(pos);
			// Inflates a fresh row on every call and ignores the recycled view.
			View v = getLayoutInflater().inflate(R.layout.item_class, parent, false);
			((TextView) v.findViewById(R.id.tv_item_class)).setText(pc.getName());
			((TextView) v.findViewById(R.id.tv_item_productnum)).setText(pc.getProductNum() + "个商品");
			return v;
		}
	}
}

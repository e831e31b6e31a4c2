/*
 * Manages the product categories held in the shared ApiConstants.productClasses list: it shows
 * their count, lets the user add, delete and reorder them, and sends each change to the server.
 * The adapter reads that static list directly, so any change to the list needs
 * notifyDataSetChanged before the rows follow it. The sort button toggles edit mode, which enables
 * dragging and shows the drag handles; leaving edit mode posts the current order through
 * sortClasses. Adding goes through a dialog whose confirm listener gets the input field and the
 * dialog, and each request's result goes to a callback built with this activity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mobeta.android.dslv.DragSortListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

public class ClassManageActivity extends BaseActivity {

	private TextView countText;
	private boolean editMode;
	private TextView sortButton;
	private DragSortListView classListView;
	ClassListAdapter adapter;

	@Override
	void initView() {
		setContentView(R.layout.activity_classmanage);

		countText = (TextView) findViewById(R.id.tv_classmanage_classnum);

		findViewById(R.id.tv_classmanage_add).setOnClickListener(this);

		sortButton = (TextView) findViewById(R.id.tv_classmanage_sort);
		sortButton.setOnClickListener(this);

		findViewById(R.id.tv_classmanage_back).setOnClickListener(this);

		classListView = (DragSortListView) findViewById(R.id.dslv_classmanage_class);
		adapter = new ClassListAdapter();
		classListView.setAdapter(adapter);
		// Dragging starts disabled and is switched on only while editMode is true.
		classListView.setDragEnabled(false);
		classListView.setDropListener(new ClassDragListener(this));
		classListView.setRemoveListener(new ClassRemoveListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_classmanage_back:
			finish();
			break;
		case R.id.tv_classmanage_sort: {
			editMode = !editMode;
			if (editMode) {
				sortButton.setText("完成");
				classListView.setDragEnabled(true);
			} else {
				sortButton.setText("编辑");
				classListView.setDragEnabled(false);
				// The order is sent only when edit mode ends, so all drags made while editing go
				// out in one request.
				sortClasses();
			}
			// Redraws every row so the drag handles appear or hide along with the mode.
			adapter.notifyDataSetChanged();
			break;
		}
		// 添加
		case R.id.tv_classmanage_add:
			showAddClassDialog();
			break;
		default:
			break;
		}
	}

	@Override
	void initData() {
		updateCountText();
	}

	class ClassListAdapter extends BaseAdapter {

		private ClassListAdapter() {
		}

		@Override
		public int getCount() {
			return ApiConstants.productClasses.size();
		}

		@Override
		public Object getItem(int pos) {
			return ApiConstants.productClasses.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// A new row is inflated on every call; the recycled view passed in is not reused.
			ProductClass pc = ApiConstants.productClasses.get(pos);
			View v = getLayoutInflater().inflate(R.layout.item_class, parent,
					false);
			TextView className = (TextView) v
					.findViewById(R.id.tv_item_class);
			TextView productnum = (TextView) v
					.findViewById(R.id.tv_item_productnum);

			className.setText(pc.getName());
			productnum.setText(pc.getProductNum() + "个商品");
			ImageView imageView = (ImageView) v.findViewById(R.id.drag_handle);
			if (editMode) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the handle's space, so the row text does not
				// shift when edit mode toggles.
				imageView.setVisibility(View.INVISIBLE);
			}
			return v;
		}
	}

	@Override
	protected void onResume() {
		// Refreshes the rows from the shared list, which may have changed while this screen was
		// not in front.
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	// 删除
	protected void deleteClass(ProductClass pc) {
		RequestParams params = new RequestParams();
		params.put("id", pc.getId());
		LogUtil.info("WYL", "删除id:" + pc.getId());
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://mapp.shopapi.example/businessData/delclass", params, new ClassDeleteCallback(this, pc));
	}

	final void updateCountText() {
		// The count covers every entry in the shared list at the moment of the call.
		countText.setText("共" + ApiConstants.productClasses.size() + "个商品类别");
	}

	protected void showAddClassDialog() {
		final Dialog dialog = new Dialog(this, R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_dialog_classmanage_add);
		ImageView closeAlert = (ImageView) dialog
				.findViewById(R.id.iv_alert_dialog_classmanage_close);
		closeAlert.setOnClickListener(new ClassDialogCancelListener(
				this, dialog));
		final EditText classAddInput = (EditText) dialog
				.findViewById(R.id.et_alert_dialog_classmanage_add_input);
		Button submit = (Button) dialog
				.findViewById(R.id.bt_alert_dialog_classmanage_add_submit);
		submit.setOnClickListener(new ClassNameConfirmListener(this,
				classAddInput, dialog));
		dialog.show();
	}

	// 添加
	final void createClass(String name, final Dialog dialog) {
		RequestParams params = new RequestParams();
		params.put("name", name);
		// New categories are always sent with is_show set to "1".
		params.put("is_show", "1");
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://mapp.shopapi.example/businessData/createclasses", params, new ClassAddCallback(this, name, dialog));
	}

	// 排序接口
	final void sortClasses() {
		RequestParams params = new RequestParams();
		// The ids are sent in the shared list's current order.
		params.put("ids", joinIds(ApiConstants.productClasses));
		NetworkUtil.sendRequest(this,
				"http://mapp.shopapi.example/businessData/sortclasses", params, new ClassSortCallback(this));
	}

	/**
	 * id用逗号分隔
	 */
	private String joinIds(ArrayList<ProductClass> pcs) {
		// For example, ids 3, 7 and 9 give "3,7,9", and an empty list gives an empty string.
		String result = "";
		for (int i = 0; i < pcs.size(); i++) {
			if (i != 0) {
				result += "," + pcs.get(i).getId();
			} else {
				result += pcs.get(i).getId(); // 单独为第一个元素添加id
			}
		}
		return result;
	}
}

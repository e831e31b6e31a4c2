/*
 * Lets the shop owner view, reorder, add, rename and delete goods categories kept in the shared
 * static list ApiConstants.goodsClassifyList, which the list adapter reads directly. onResume
 * reloads the categories through LoadClassifyCallback. Add, rename and delete all post to one
 * endpoint and differ by the numeric "type" sent: 1, 2 and 3. The edit button sets editMode,
 * enables dragging and redraws the rows with their delete and edit controls. Pressing OK turns
 * editMode off and posts the list's current order through saveSort. Every dialog button and server
 * callback is a separate object that receives this fragment.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mobeta.android.dslv.DragSortListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.GoodsManagerClassifyUnClassifiedActivity;
import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerClassifyFragment extends Fragment implements
		OnClickListener {

	/**
	 * Outside edit mode the edit and add buttons are visible and okButton is hidden. onClick swaps
	 * all three when edit mode is entered or left.
	 */
	private RelativeLayout editLayout;
	private RelativeLayout addLayout;
	private DragSortListView sortListView;
	private ImageView  nextIcon;
	private LinearLayout itemLayout;
	private TextView okButton;
	
	TextView unclassifiedCount;
	
	/**
	 * Compared with "0" in onClick, so it must be non-null before the header row is tapped, or
	 * equals throws a NullPointerException.
	 */
	String classifyAll;

	ClassifyAdapter adapter;
	/**
	 * Read by getView for every row, so a change takes effect only after notifyDataSetChanged.
	 */
	boolean editMode = false;
	int page = 1;

	Dialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the framework adds it to
		// the container.
		View view =inflater.inflate(R.layout.fragment_shop_goods_manager_classify,
				container, false);
		editLayout = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_shop_goods_manager_classmanage_classify_edit);
		addLayout = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_shop_goods_manager_classmanage_classify_add);
		okButton = (TextView) view
				.findViewById(R.id.tv_fragment_shop_goods_manager_classmanage_classify_ok);
		unclassifiedCount = (TextView) view
				.findViewById(R.id.tv_fragment_shop_goods_manage_unclassify_productnum);
		editLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		view.findViewById(R.id.rl_fragment_shop_goods_manage_classify)
				.setOnClickListener(this);
		sortListView = (DragSortListView) view
				.findViewById(R.id.dslv_fragment_shop_goods_manager_classmanage_classify);
	
		// Created once and reused by every loadClassifies call.
		loadingDialog = DialogFactory.createMessageDialog(
				getActivity(), "加载中...");
		// Dragging stays off until the edit button enables it in onClick.
		sortListView.setDragEnabled(false);
		// The adapter is given the shared static list itself. saveSort serializes that same list,
		// so the order sent matches the order of the rows.
		adapter = new ClassifyAdapter(getActivity(),
				ApiConstants.goodsClassifyList);
		sortListView.setAdapter(adapter);
		sortListView.setDropListener(new GoodsClassifyDragListener(this));
		sortListView.setOnItemClickListener(new ClassifyItemClickListener(this));
		init();
		return view;
	}

	private void init() {

	}

	/**
	 * Builds one category row per entry: the name, a goods count, and either the edit controls or
	 * the next arrow, depending on editMode.
	 */
	class ClassifyAdapter extends BaseAdapter {

		final GoodsManagerClassifyFragment fragment = GoodsManagerClassifyFragment.this;
		private FragmentActivity activity;
		private List<GoodsManagerClassifyBean> items;

		public ClassifyAdapter(FragmentActivity activity,
				List<GoodsManagerClassifyBean> items) {
			this.activity = activity;
			this.items = items;
		}

		/**
		 * Reads the static list directly rather than items. When the adapter is built in
		 * onCreateView the two refer to the same list.
		 */
		@Override
		public int getCount() {
			return ApiConstants.goodsClassifyList.size();
		}

		@Override
		public Object getItem(int position) {
			return ApiConstants.goodsClassifyList.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The id is just the position, so a row's id changes when rows are reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			final GoodsManagerClassifyBean bean = items.get(position);

			// A new row is inflated on every call and convertView is ignored. This gives every row
			// fresh listeners bound to its own bean.
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_fragment_shop_goods_manage_classify, null);
			TextView classifyName = (TextView) view
					.findViewById(R.id.tv_item_fragment_shop_goods_manage_classify);
			TextView number = (TextView) view
					.findViewById(R.id.tv_item_fragment_shop_goods_manage_classify_productnum);
			nextIcon = (ImageView) view
					.findViewById(R.id.iv_item_fragment_shop_goods_manage_classify_next);
			itemLayout=(LinearLayout) view.findViewById(R.id.ll_item_fragment_shop_goods_manage_classify);
			ImageView itemDelete = (ImageView) view
					.findViewById(R.id.iv_item_fragment_shop_goods_manage_classify_delete);
			ImageView itemEdit = (ImageView) view
					.findViewById(R.id.iv_item_fragment_shop_goods_manage_classify_edit);

			classifyName.setText(bean.getClassifyname());
			// For example, a bean whose getNumber() is 5 displays "共5个商品".
			number.setText("共" + bean.getNumber() + "个商品");
			// In edit mode the row shows its delete and edit controls and hides the next arrow;
			// otherwise the reverse.
			if (editMode) {
				itemLayout.setVisibility(View.VISIBLE);
				nextIcon.setVisibility(View.GONE);
			} else {
				itemLayout.setVisibility(View.GONE);
				nextIcon.setVisibility(View.VISIBLE);
			}
			// Each listener receives this adapter and the row's bean, so the action applies to
			// that category only.
			itemDelete.setOnClickListener(new ClassifyActionClickListener(this, bean));
			itemEdit.setOnClickListener(new ClassifyEditClickListener(this, bean));
			
			return view;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_fragment_shop_goods_manage_classify://商品管理分类
			// A count of "0" shows a toast instead of opening the screen. Otherwise the
			// unclassified-goods screen opens with classifyid "0" and the count.
			if(classifyAll.equals("0")){
				ToastUtil.showShort(getActivity(), "该分类下暂无商品");
			}else {
				Intent intent=new Intent(getActivity(),GoodsManagerClassifyUnClassifiedActivity.class);
				intent.putExtra("classifyid", "0");
				intent.putExtra("classifyAll", classifyAll);
				startActivity(intent);
			}
			break;

		case R.id.rl_fragment_shop_goods_manager_classmanage_classify_edit://编辑
			// Entering edit mode: show OK, hide edit and add, allow dragging, then redraw so the
			// rows show their controls.
			editMode = true;
			okButton.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			addLayout.setVisibility(View.GONE);
			sortListView.setDragEnabled(true);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_fragment_shop_goods_manager_classmanage_classify_ok:
			// Leaving edit mode: restore the buttons and disable dragging. saveSort posts the
			// order that results from any drags, then the rows are redrawn without controls.
			editMode = false;
			okButton.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			addLayout.setVisibility(View.VISIBLE);
			sortListView.setDragEnabled(false);
			saveSort();
			adapter.notifyDataSetChanged();
			break;
		case R.id.rl_fragment_shop_goods_manager_classmanage_classify_add://添加分类的按钮
			showAddDialog();

			break;
		
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		
		// Categories reload on every resume, so changes made on other screens appear on return.
		loadClassifies();
		super.onResume();
	}

	/**
	 * Shows the loading dialog and requests the category list with no parameters.
	 */
	protected void loadClassifies() {
		loadingDialog.show();
		NetworkUtil.sendRequest(this.getActivity(), "https://api.shopapp.example/BappGoods/GoodsClassify_List",
				null, new LoadClassifyCallback(this));
	}

	/**
	 * Type 3 sends only the classifyid. The callback gets the bean so it can act on that entry.
	 */
	protected void deleteClassify(GoodsManagerClassifyBean bean) {
		RequestParams params = new RequestParams();
		params.put("classifyid", bean.getClassifyid());
		params.put("type", 3);

		NetworkUtil.sendRequest(this.getActivity(),
				"https://api.shopapp.example/BappGoods/AddUpdateClassifyName", params,
				new DeleteClassifyCallback(this, bean));
	}

	/**
	 * Confirmation dialog. Both the OK and cancel listeners receive the dialog so they can close
	 * it.
	 */
	void showDeleteDialog(final GoodsManagerClassifyBean bean) {

		final Dialog dialog = DialogFactory.createDialog(
				this.getActivity(),
				R.layout.alert_dialog_shop_goods_classify_delete);
		dialog.findViewById(
				R.id.tv_alert_dialog_fragment_shop_goods_classify_ok)
				.setOnClickListener(
						new ConfirmDeleteClickListener(this, bean, dialog));

		dialog.findViewById(
				R.id.tv_alert_dialog_fragment_shop_goods_classify_cancel)
				.setOnClickListener(new CancelDialogClickListener(this, dialog));

		dialog.show();
	}

	/**
	 * Rename dialog, pre-filled with the current name. Its OK listener gets the input, the dialog
	 * and the bean.
	 */
	protected void showEditDialog(GoodsManagerClassifyBean bean) {
			final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialog);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.alert_dialog_fragment_shop_goods_classify_edit);
	
			TextView cancel = (TextView) dialog
					.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_cancel);
			cancel.setOnClickListener(new CloseDialogClickListener(this, dialog));
	
			EditText inputView = (EditText) dialog
					.findViewById(R.id.et_alert_dialog_fragment_shop_goods_classify_input);
			inputView.setText(bean.getClassifyname());
			// Putting the selection at the name's length places the cursor after the last
			// character; for example, a 5-character name puts it at index 5.
			inputView.setSelection(bean.getClassifyname().length());	
			TextView ok = (TextView) dialog
					.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_ok);
			ok.setOnClickListener(new AddClassifyClickListener(this, inputView, dialog, bean));
	
			dialog.show();
		}

	/**
	 * Dialog for a new category with an empty input. The confirm listener reads the text and
	 * receives the dialog.
	 */
	protected void showAddDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_dialog_fragment_shop_goods_classify_add);

		TextView cancel = (TextView) dialog
				.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_cancel);
		cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));

		final EditText inputView = (EditText) dialog
				.findViewById(R.id.et_alert_dialog_fragment_shop_goods_classify_input);
		TextView ok = (TextView) dialog
				.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_ok);
		ok.setOnClickListener(new ClassifyAddConfirmListener(this, inputView, dialog));

		dialog.show();

	}

	void addClassify(String name, Dialog dialog) {
		RequestParams params = new RequestParams();
		// A new category is sent with classifyid 0 and type 1. The callback keeps the name and the
		// dialog.
		params.put("classifyname", name);
		params.put("classifyid", 0);
		params.put("type", 1);
		NetworkUtil.sendRequest(getActivity(),
				"https://api.shopapp.example/BappGoods/AddUpdateClassifyName", params,
				new AddClassifyCallback(this, name, dialog));
	}

	/**
	 * Same endpoint as add and delete, using type 2 and the existing id.
	 */
	void renameClassify(String newName, String id) {
		RequestParams params = new RequestParams();
		params.put("classifyname", newName);
		params.put("classifyid", id);
		params.put("type", 2);
		NetworkUtil.sendRequest(getActivity(),
				"https://api.shopapp.example/BappGoods/AddUpdateClassifyName", params,
				new EditClassifyCallback(this, newName, id));
	}

	/**
	 * Posts the current order of the shared list as a JSON string under the "sort" parameter.
	 */
	final void saveSort() {
		RequestParams params = new RequestParams();
		params.put("sort", buildSortJson(ApiConstants.goodsClassifyList));
		NetworkUtil.sendRequest(GoodsManagerClassifyFragment.this
				.getActivity(), "https://api.shopapp.example/BappGoods/Classify_Sort", params,
				new SortClassifyCallback(this));// 完成拖动排序的接口
	}

	/**
	 * Each entry's sequence is its list index plus one. For categories A and B it returns
	 * {"sort":[{"classifyid":A's id,"sequence":1},{"classifyid":B's id,"sequence":2}]}. An empty
	 * list gives {"sort":[]}.
	 */
	public String buildSortJson(List<GoodsManagerClassifyBean> list) {
		String sort = "";
		JSONObject root = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < list.size(); i++) {
				JSONObject classify = new JSONObject();
				// A failure on one entry is only printed. That object is still appended, possibly
				// incomplete, and the loop goes on.
				try {
					classify.put("classifyid", list.get(i).getClassifyid());
					classify.put("sequence", i + 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(classify);
			}
			root.put("sort", array);
			sort = root.toString();
		} catch (JSONException e) {
			sort = "";
			e.printStackTrace();
		}
		return sort;
	}
}

/*
 * Lists one category's goods in a pull-to-refresh list and lets the user move the goods marked as
 * selected. A classifyid extra of "0" puts the screen in unclassified mode: the bottom bar counts
 * the selected goods and opens a bottom dialog for picking or adding a category. Any other id is
 * category mode: the title view "完成" collects the selected goods and submits them to that same
 * category. initView reads the intent and wires the listeners, and initData binds goodsList to the
 * adapter and requests page pageNo. The activity then shares goodsList, selectedGoodsList,
 * classifyId, classifyType and totalCount with the callback and listener classes it creates.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.GoodsClassEditAdapter;
import com.velrania.hotshops.adapter.UnclassifiedGoodsAdapter;
import com.velrania.hotshops.bean.GoodsManagerUnclassifiedBean;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerClassifyUnClassifiedActivity extends BaseActivity {

	@Override
	void initView() {
		setContentView(R.layout.activity_shop_goods_classify_classified);
		backView = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_text);
		goodsNumberView = (TextView) findViewById(R.id.tv_shop_goods_classify_unclassified_goodsnumber);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_shop_goods_classify_unclassified_to);



		otherGoodsView = (TextView) findViewById(R.id.et_shop_goods_classify_unclassified_goodsother);

		// The launching intent must carry classifyid, since it is compared right below;
		// classifyAll is the goods count shown as the label's denominator.
		classifyId = getIntent().getStringExtra("classifyid");
		totalCount = getIntent().getStringExtra("classifyAll");
		if (!classifyId.equals("0")) {
			classifyName = getIntent().getStringExtra("classifyname");
			backView.setText("管理分类");
		} else {
			// classifyType is set only here, so in category mode it stays empty and
			// submitGoodsClassify sends type 2.
			classifyType = "0";
			backView.setText("管理未分类");
		}

		titleView.setText("完成");

		listView = (PullToRefreshListView) findViewById(R.id.lv_shop_goods_classify_unclassified);
		backView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);

		listView.setOnRefreshListener(new GoodsClassifyRefreshListener(this));
		listView.setOnItemClickListener(new UnclassifiedItemClickListener(this));
	}

	@Override
	void initData() {
		if (classifyId.equals("0")) {
			selectedCount = 0;
			otherGoodsView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);

			// Nothing is selected at start, so with classifyAll "12" the label reads 未分类商品（ 0 / 12
			// ）.
			goodsNumberView.setText("未分类商品（ " + selectedCount + " / "
					+ totalCount + " ）");
		} else {
			// 给其他商品 赋值
			selectedCount = Integer.parseInt(totalCount);

			// classifyAll must be an integer string in category mode or parseInt above throws;
			// with "5" the count starts at the total and the label reads 选择商品（ 5 / 5 ）.
			otherGoodsView.setVisibility(View.VISIBLE);
			otherGoodsView.setText(classifyName);
			bottomLayout.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);

			goodsNumberView.setText("选择商品（ " + selectedCount + " / " + totalCount
					+ " ）");
		}

		// 绑定adapter
		goodsAdapter = new UnclassifiedGoodsAdapter(this, goodsList);
		// The adapter is given goodsList, the same list later scanned for selected items.
		listView.setAdapter(goodsAdapter);

		// Loads page pageNo of this category's goods; the response goes to
		// UnclassifiedGoodsCallback with this activity.
		requestClassifyList();
		loadingDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:// 返回按钮
			finish();

			break;

		case R.id.tv_include_public_title_text:

			// Cleared first so repeated taps rebuild the selection instead of appending
			// duplicates.
			if (selectedGoodsList.size() > 0) {
				selectedGoodsList.clear();
			}

			for (int i = 0; i < goodsList.size(); i++) {
				// Goods whose number is 1 count as selected; the bottom bar uses the same test.
				if (goodsList.get(i).getNumber() == 1) {
					selectedGoodsList.add(goodsList.get(i));
				}
			}

			// totalCount now holds the selected count, e.g. "3" after three goods were picked.
			totalCount = "" + selectedGoodsList.size();

			// With no goods selected buildGoodsJson gives an empty string, which is still
			// submitted, here to this screen's own category.
			String infoJson = buildGoodsJson(selectedGoodsList);

			// 提交商品分类数据
			submitGoodsClassify(infoJson, classifyId);

			break;

		case R.id.ll_shop_goods_classify_unclassified_to:
			int currentSelectCount = 0;
			for (int i = 0; i < goodsList.size(); i++) {
				if (goodsList.get(i).getNumber() == 1) {
					currentSelectCount++;
				}
			}
			// The bottom bar only acts in unclassified mode, and initData hides it in category
			// mode.
			if (classifyId.equals("0")) {
				if (currentSelectCount == 0) {
					ToastUtil.showShort(getApplicationContext(), "请选择分类商品");
				} else {

					showSelectClassDialog();
				}
			}

			break;

		default:
			break;

		}
	}

	final void requestClassifyList() {

		RequestParams params = new RequestParams();
		params.put("classifyid", classifyId);
		params.put("page", pageNo);

		NetworkUtil.sendRequest(getApplicationContext(),
				"http://api.shopserver.example/BappGoods/GetClassifyList",
				params, new UnclassifiedGoodsCallback(this));

	}

	/**
	 *
	 * @param goodsId
	 *            商品ID的JSON字符串
	 * @param targetClassifyId
	 *            目标分类ID
	 */
	protected void submitGoodsClassify(String goodsId, String targetClassifyId) {
		loadingDialog.show();

		RequestParams param = new RequestParams();
		param.put("classifyid", targetClassifyId);
		param.put("goodsid", goodsId);

		// type is 1 in unclassified mode, where classifyType is "0", and 2 otherwise, including
		// category mode where classifyType stays empty.
		if (classifyType.equals("0")) {// 未分类
			param.put("type", 1);
		} else {
			param.put("type", 2);
		}

		NetworkUtil.sendRequest(this, "http://api.shopserver.example/BappGoods/SetClassifyGoods", param,
				new ClassifySaveCallback(this));

	}

	private void showSelectClassDialog() {
		// A new adapter replaces the field on every opening, so classifyAdapter always refers to
		// the latest dialog's adapter.
		classifyAdapter = new GoodsClassEditAdapter(this);
		Dialog dialog = DialogFactory.createBottomDialog(this,
				R.layout.alert_dialog_goods_add_class);
		ListView classListView = (ListView) dialog
				.findViewById(R.id.lv_dialog_goods_select_class);
		LinearLayout addClassLayout = (LinearLayout) dialog
				.findViewById(R.id.ll_dialog_goods_select_add_class);
		TextView cancelView = (TextView) dialog
				.findViewById(R.id.tv_dialog_goods_select_class_cancel);
		TextView okView = (TextView) dialog
				.findViewById(R.id.tv_dialog_goods_select_class_ok);

		addClassLayout.setOnClickListener(new ClassifyActionClickListener(
				this));
		cancelView
				.setOnClickListener(new DialogDismissClickListener2(this, dialog));
		okView.setOnClickListener(new ClassifyConfirmClickListener(this,
				dialog));

		classListView.setAdapter(classifyAdapter);
		classListView
				.setOnItemClickListener(new ClassifyItemClickListener(this));

		dialog.show();
	}

	/**
	 * Same object as this; the add dialog and the category-name request use it.
	 */
	Context context = this;

	// 展示新建分类名称对话框
	protected void showAddClassifyDialog() {

		// A touch outside cancels the dialog; ok hands the input field and the dialog to
		// ClassifyAddClickListener.
		final Dialog dialog = new Dialog(context, R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.alert_dialog_fragment_shop_goods_classify_add);
		TextView cancelView = (TextView) dialog
				.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_cancel);
		cancelView.setOnClickListener(new DialogCancelClickListener(this, dialog));

		final EditText classifyInput = (EditText) dialog
				.findViewById(R.id.et_alert_dialog_fragment_shop_goods_classify_input);

		TextView okView = (TextView) dialog
				.findViewById(R.id.tv_alert_dialog_fragment_shop_goods_classify_ok);
		okView.setOnClickListener(new ClassifyAddClickListener(this, classifyInput,
				dialog));

		dialog.show();
	}

	// 保存新建分类数据

	final void submitClassifyName(String classifyName, Dialog dialog, int type) {
		RequestParams params = new RequestParams();
		params.put("classifyname", classifyName);
		// classifyid is this screen's own category id, not one picked in the dialog; the callback
		// gets the name, dialog and type.
		params.put("classifyid", classifyId);
		params.put("type", type);

		NetworkUtil.sendRequest(context, "http://api.shopserver.example/BappGoods/AddUpdateClassifyName",
				params, new ClassifyAddCallback(this, classifyName,
						dialog, type));
	}

	final void loadClassifyList() {
		// Requests the full category list with no parameters, showing the loading dialog first.
		loadingDialog.show();
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://api.shopserver.example/BappGoods/GoodsClassify_List",
				null, new ClassifyListCallback(this));

	}

	/**
	 * Serializes the goodsid of each given item. An empty list, or a failure adding the array,
	 * returns an empty string. A failed id put still appends an empty object, so the array stays
	 * as long as the list.
	 */
	public String buildGoodsJson(List<GoodsManagerUnclassifiedBean> goodsList) {
		// {"goodsid":[{"id":"1"},{"id":"2"}]}
		JSONObject json = new JSONObject();

		JSONArray array = new JSONArray();
		int size = goodsList.size();
		try {
			if (size > 0) {
				for (int i = 0; i < goodsList.size(); i++) {
					JSONObject j = new JSONObject();
					try {
						j.put("id", goodsList.get(i).getGoodsid());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					array.put(j);
				}

				json.put("goodsid", array);
				return json.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}

	private TextView backView, titleView;
	private LinearLayout bottomLayout;
	private TextView otherGoodsView;
	TextView goodsNumberView;

	PullToRefreshListView listView;

	UnclassifiedGoodsAdapter goodsAdapter;

	GoodsClassEditAdapter classifyAdapter;

	protected static final String TAG = "ShopManageShopSettingActivity";

	String classifyId = "";// 此分类的ID
	private String classifyType = "";
	String unusedText = "";
	private String classifyName = "";
	/**
	 * A count kept as text from the classifyAll extra, overwritten by the selected count on each
	 * submit.
	 */
	String totalCount = "";
	/**
	 * The label's numerator: 0 in unclassified mode, the total in category mode.
	 */
	int selectedCount = 0;

	int pageNo = 1;// 记录当前页码

	List<GoodsManagerUnclassifiedBean> goodsList = new ArrayList<GoodsManagerUnclassifiedBean>();
	/**
	 * Rebuilt from goodsList on each title tap and passed to buildGoodsJson.
	 */
	List<GoodsManagerUnclassifiedBean> selectedGoodsList = new ArrayList<GoodsManagerUnclassifiedBean>();


}

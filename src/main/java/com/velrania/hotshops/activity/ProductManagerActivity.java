/*
 * Shows the shop's products grouped by class in a pinned-header list, with class tabs above it,
 * and sends product edits, status changes and deletions to the server. Classes live in the shared
 * static list ApiConstants.productClasses, which initView empties and every adapter call reads
 * directly. The products field holds all items flattened in class order, and the adapter relies on
 * each class's product count matching that order. Every onResume reloads the classes through the
 * network callbacks. A tapped product's action dialog leads on to updateProductStatus or, through
 * a confirmation dialog, to deleteProduct.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.image.SmartImageView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class ProductManagerActivity extends BaseActivity {
	ProductAdapter adapter;
	PinnedHeaderListView productList;
	RadioGroup classGroup;
	ArrayList<Product> products = new ArrayList<Product>();
	private AlertDialog networkDialog;
	int selectedIndex;
	TextView classNumText;
	boolean firstLoad = true;
	public static final String TAG = "ProductManager";
	boolean needRefresh = true;

	@Override
	void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_productmanager);
		classNumText = (TextView) findViewById(R.id.tv_classmanage_classnum);
		findViewById(R.id.tv_productmanager_title).setOnClickListener(this);
		findViewById(R.id.tv_classmanage_add).setOnClickListener(this);
		findViewById(R.id.tv_productmanager_preview).setOnClickListener(this);
		findViewById(R.id.bt_productmanager_classmanage).setOnClickListener(
				this);

		classGroup = (RadioGroup) findViewById(R.id.rg_productmanager_class);
		productList = (PinnedHeaderListView) findViewById(R.id.pinnedlistview_productmanager_products);
		classGroup.setOnCheckedChangeListener(new ClassTabCheckListener(this));
		adapter = new ProductAdapter();
		
		// The list is static and shared, so it is emptied before the adapter is attached; until a
		// load fills it, the list shows no sections and the add button refuses to open the add
		// screen.
		ApiConstants.productClasses.clear();
		productList.setAdapter(adapter);
		productList
				.setOnSectionChangedListener(new SectionSelectListener(this));
	}

	@Override
	void initData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the classes are fetched again after the add,
		// edit or class-management screens opened from here finish.
		loadClasses();
	}

	/** 加载商品分类 */
	final void loadClasses() {
		// With no network, a dialog offers retry or cancel instead of sending; it is kept in
		// networkDialog so that onPause can dismiss it.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Builder builder = new Builder(this);
			builder.setMessage("您的网络不给力，请重试")
					.setPositiveButton("重试", new ReloadClickListener(this))
					.setNegativeButton("取消",
							new DismissDialogClickListener(this));
			networkDialog = builder.create();
			networkDialog.show();
		} else
			NetworkUtil.sendRequest(this, "http://mapp.shopserver.example/businessData/listclasses", null,
					new LoadClassesCallback(this));
	}

	/** 加载商品列表 */
	final void loadProducts() {
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shopserver.example/businessData/listgoods",
				null, new LoadProductsCallback(this));
	}

	
	protected void onPause() {
		super.onPause();
		// Dismissed here so the dialog is not left attached to a window that is going away; the
		// field stays null until the first offline load attempt.
		if (networkDialog != null)
			networkDialog.dismiss();
	}

	/** 添加产品 */
	protected void openAddProduct() {
		startActivity(new Intent(getApplicationContext(),
				ProductAddActivity.class));
	}

	/** 启动编辑商品 */
	final void openEditProduct(Product product) {
		Intent intent = new Intent(getApplicationContext(),
				ProductAddActivity.class);
		// Passing the product under "edit" is the only difference from openAddProduct, which
		// starts the same screen with no extra.
		intent.putExtra("edit", product);
		startActivity(intent);
	}

	/** 打开分类管理 */
	private void openClassManage() {
		Intent intent = new Intent(this, ClassManageActivity.class);
		startActivity(intent);
	}

	/** 商城预览 */
	private void openMallPreview() {
		Intent intent = new Intent(this, MallPreviewActivity.class);
		SharedPreferences config = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// The shop id comes from the "config" preferences and defaults to an empty string, while
		// the alternate base URL comes from the inherited preferences object.
		String shopId = config.getString("shopId", "");
		String switchUrl = preferences.getString("wswitchurl", "");

		// Example: with no switch URL and shop id 42, the URL is the default host followed by 42;
		// with a switch URL set, the id is appended to it after a slash.
		if (StringUtil.isEmpty(switchUrl))
			intent.putExtra("url", "http://p.shopserver.example/" + shopId);
		else
			intent.putExtra("url", switchUrl + "/" + shopId );
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_classmanage_add:
			// Adding is refused until at least one class has been loaded, because every product is
			// listed under a class.
			if (ApiConstants.productClasses.size() == 0) {
				ToastUtil.showShort(getApplicationContext(), "请先添加分类");
				break;
			}
			openAddProduct();
			break;
		case R.id.tv_productmanager_title:
			finish();
			break;
		case R.id.tv_productmanager_preview:
			openMallPreview();
			break;
		case R.id.bt_productmanager_classmanage:
			openClassManage();
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the flat products list onto one section per class; the section sizes come from each
	 * class's productNum string, so their running totals must line up with the order of products.
	 */
	class ProductAdapter extends SectionedBaseAdapter {
		final ProductManagerActivity activity = ProductManagerActivity.this;

		private ProductAdapter() {
		}

		@Override
		public Object getItem(int section, int position) {
			return position;
		}

		@Override
		public long getItemId(int section, int position) {
			return position;
		}

		@Override
		public int getSectionCount() {
			LogUtil.i("DEV", "sectionCount: "
					+ ApiConstants.productClasses.size());
			return ApiConstants.productClasses.size();
		}

		@Override
		public int getCountForSection(int section) {
			// Sections past the end of the class list report no items; productNum is parsed on
			// every call, and a non-numeric value throws NumberFormatException.
			return section >= ApiConstants.productClasses.size() ? 0
					: Integer
							.parseInt(ApiConstants.productClasses.get(section)
									.getProductNum());
		}

		@Override
		public View getItemView(int section, int position, View convertView,
				ViewGroup parent) {
			if (section >= ApiConstants.productClasses.size())
				return new View(getApplicationContext());
			// 前面各分类的商品数之和即本分类商品在列表中的起始下标
			int skipNum = 0;
			for (int i = 0; i < section; i++)
				skipNum += Integer.parseInt(ApiConstants.productClasses.get(i)
						.getProductNum());
			// Example: for classes with counts 3 and 2, section 1 position 1 skips 3 items and
			// reads index 4 of products. The loop reparses the earlier counts on every call, so
			// the cost grows with the section number.
			int itemIndex = skipNum + position;
			// If the counts promise more items than products holds, an empty placeholder view is
			// returned instead of throwing.
			if (itemIndex >= products.size())
				return new View(getApplicationContext());
			Product product = products.get((itemIndex));
			final ItemHolder holder;
			// Only views carrying an ItemHolder tag are reused; any other recycled view is
			// replaced by a fresh inflation.
			if (convertView == null || convertView.getTag() == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_product,
						parent, false);
				holder = new ItemHolder();
				holder.descText = (TextView) convertView
						.findViewById(R.id.tv_item_product_desc);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_item_product_title);
				holder.recommendIcon = (ImageView) convertView
						.findViewById(R.id.iv_item_product_recommend);
				holder.soldOutIcon = (ImageView) convertView
						.findViewById(R.id.iv_item_product_soldout);
				holder.picView = (SmartImageView) convertView
						.findViewById(R.id.siv_item_product_pic);
				convertView.setTag(holder);
			} else
				holder = (ItemHolder) convertView.getTag();
			holder.titleText.setText(product.getTitle());
			holder.descText.setText(product.getPrice() + " 元");
			// Status 2 shows the sold-out icon. The recommend icon appears only for items that are
			// not sold out and have isRecommend 1, so a sold-out recommended item shows just the
			// sold-out icon.
			if (product.getStatus() == 2)
				holder.soldOutIcon.setVisibility(View.VISIBLE);
			else
				holder.soldOutIcon.setVisibility(View.INVISIBLE);
			if (product.getStatus() != 2
					&& product.getIsRecommend() == 1)
				holder.recommendIcon.setVisibility(View.VISIBLE);
			else
				holder.recommendIcon.setVisibility(View.INVISIBLE);
			holder.picView.setImageUrl(product.getCover());
			// A new listener is set on every bind, so a recycled row always opens the product it
			// now shows.
			convertView
					.setOnClickListener(new ProductDetailClickListener(this,product));
			return convertView;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
			// A new header view is created on every call; for an out-of-range section it is
			// returned empty and unstyled.
			TextView textView = new TextView(getApplicationContext());
			if (section < ApiConstants.productClasses.size()) {
				textView.setText(ApiConstants.productClasses.get(section)
						.getName());
				textView.setTextSize(20);
				textView.setTextColor(Color.BLACK);
				textView.setPadding(10, 10, 10, 10);
				textView.setBackgroundColor(Color.parseColor("#22000000"));
				textView.setGravity(Gravity.CENTER_VERTICAL);
			}
			return textView;
		}
	}

	private static class ItemHolder {
		TextView titleText;
		TextView descText;
		TextView priceText;
		ImageView recommendIcon;
		ImageView soldOutIcon;
		SmartImageView picView;
	}

	/** 展示商品操作项目 */
	protected void showProductActions(Product product) {
		// Sold out means status 2 and recommended means isRecommend 1, the same tests the list
		// rows use.
		boolean soldout;
		if (product.getStatus() == 2)
			soldout = true;
		else
			soldout = false;

		boolean recommended;
		if (product.getIsRecommend() == 1)
			recommended = true;
		else
			recommended = false;
		Dialog dialog = DialogFactory.createBottomDialog(this,
				R.layout.alert_dialog_productpressed);
		Button cancelButton = (Button) dialog
				.findViewById(R.id.bt_dialog_productpressed_cancel);
		Button editButton = (Button) dialog
				.findViewById(R.id.bt_dialog_productpressed_edit);
		Button delButton = (Button) dialog
				.findViewById(R.id.bt_dialog_productpressed_del);
		Button recommendButton = (Button) dialog
				.findViewById(R.id.bt_dialog_productpressed_unrecommend);
		Button soldoutButton = (Button) dialog
				.findViewById(R.id.bt_dialog_productpressed_soldout);
		// A sold-out item is offered relisting and recommending; a listed item is offered
		// delisting, plus either recommending or cancelling the recommendation depending on its
		// current flag.
		if (soldout) {
			soldoutButton.setText("上架");
			recommendButton.setText("推荐");
		} else {
			if (recommended) {
				soldoutButton.setText("下架");
				recommendButton.setText("取消推荐");
			} else {
				soldoutButton.setText("下架");
				recommendButton.setText("推荐");
			}
		}
		delButton.setOnClickListener(new RemoveProductClickListener(this,
				dialog, product));
		editButton.setOnClickListener(new EditProductClickListener(this,
				product, dialog));
		cancelButton.setOnClickListener(new DismissClickListener3(this, dialog));
		// The recommend button receives the current recommended flag and the sold-out button the
		// current sold-out flag, each together with the dialog and the product.
		recommendButton.setOnClickListener(new ToggleStatusClickListener(this,
				dialog, recommended, product));
		soldoutButton.setOnClickListener(new ToggleRecommendClickListener(this,
				dialog, soldout, product));
		dialog.show();
	}

	/**
	 * Joins the ids of the product's classes with commas; for example, classes with ids 3 and 7
	 * give "3,7", and an empty list adds no ids. The string is built by concatenation, creating
	 * one new string per class.
	 */
	private String joinClassIds(ArrayList<ProductClass> ids) {
		String intent = "";
		for (int i = 0; i < ids.size(); i++) {
			if (i != 0)
				intent += ("," + ids.get(i).getId());
			else
				intent += (ids.get(i).getId());
		}
		return intent;
	}

	/**
	 * Resends the title, price and class ids with a blank cover, changing one flag. OPERATION 1
	 * takes is_hottxt from trueOrFalse and keeps the current status. OPERATION 2 sends goodsstatus
	 * 2 when trueOrFalse is true, otherwise 1, and keeps the current recommendation. Any other
	 * value sends neither field. The operation, flag and product also go to ToggleProductCallback.
	 */
	protected void updateProductStatus(final int OPERATION, boolean trueOrFalse,
			final Product product) {
		RequestParams params = new RequestParams();
		params.put("id", product.getId());
		params.put("title", product.getTitle());
		params.put("cover", "");
		params.put("classes_id", joinClassIds(product.getClassBelongs()));
		params.put("price", product.getPrice());
		params.put("type", "1");
		// 1: 切换推荐状态；2: 切换上下架状态
		switch (OPERATION) {
		case 1:
			params.put("is_hottxt", trueOrFalse ? "1" : "0");
			params.put("goodsstatus", product.getStatus() + "");
			break;
		case 2:
			params.put("is_hottxt", product.getIsRecommend() + "");
			params.put("goodsstatus", trueOrFalse ? "2" : "1");
			break;
		default:
			break;
		}
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shopserver.example/businessData/Upgoods",
				params, new ToggleProductCallback(this, OPERATION, trueOrFalse,
						product));

	}

	/** 展示删除确认 */
	protected void showDeleteConfirm(final Product product) {
		// Cancel only closes the confirmation, while ok hands the dialog and the product to
		// DeleteProductClickListener.
		Dialog dialog = DialogFactory.createBottomDialog(this,
				R.layout.alert_dialog_delconfirm);
		View cancelButton = dialog
				.findViewById(R.id.bt_dialog_delconfirm_cancel);
		View okButton = dialog
				.findViewById(R.id.bt_dialog_delconfirm_ok);
		cancelButton.setOnClickListener(new CloseDialogClickListener(this,
				dialog));
		okButton.setOnClickListener(new DeleteProductClickListener(this,
				dialog, product));
		dialog.show();
	}

	/** 删除商品 */
	protected void deleteProduct(final Product product) {
		RequestParams params = new RequestParams();
		// Only the id is sent; the full product object goes to DeleteProductCallback along with
		// the activity.
		params.put("id", product.getId());
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shopserver.example/businessData/Delgoods",
				params, new DeleteProductCallback(this, product));
	}

	/** 重建分类标签并选中第一个分类 */
	final void refreshClassTabs() {
		// The group is checked to a fixed id before its buttons are removed, and is then rebuilt
		// with one button per loaded class.
		classGroup.check(90);
		classGroup.removeAllViews();
		int checkIndex = 0;
		for (int i = 0; i < ApiConstants.productClasses.size(); i++) {
			RadioButton radioButton = (RadioButton) getLayoutInflater()
					.inflate(R.layout.item_productmanage_class, classGroup,
							false);
			radioButton.setText(ApiConstants.productClasses.get(i).getName());
			// Each class id is parsed as an int and used as its button's view id, so ids must be
			// numeric and distinct; the first class's id is remembered for checking.
			int id = Integer.parseInt(ApiConstants.productClasses.get(i)
					.getId());
			radioButton.setId(id);
			classGroup.addView(radioButton);

			if (i == 0)
				checkIndex = id;
		}
		// Checking the first class fires the group's check-changed listener; with no classes,
		// checkIndex stays 0.
		classGroup.check(checkIndex);
	}

}

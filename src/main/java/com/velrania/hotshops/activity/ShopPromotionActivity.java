/*
 * Edits the in-store WiFi promotion, made up of a text and an optional store link. initData reads
 * the "is_push" and "type" extras, loads the current promotion and attaches a text watcher, and
 * every onResume reloads page 1 of the third-party list. Picking a coupon or a third-party entry
 * returns a template text and link through onActivityResult, and a returned link is sent to
 * ChangeLink. The link dialog, the clear button and the callbacks share explain, storeUrl and
 * urlShared. Publishing posts the text and link to set_instore_promotion, but only when is_push is
 * 1.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

public class ShopPromotionActivity extends BaseActivity {

	private static final String TAG = "ShopPromotionActivity";
	Context context = ShopPromotionActivity.this;
	/**
	 * Both child activities are started with this same code, 0, so onActivityResult handles coupon
	 * and third-party results alike.
	 */
	private int requestCode = 0;
	String explain, storeUrl = "";
	/**
	 * These fields are package-private, so the callbacks and listeners in this package that are
	 * built with this activity can reach them.
	 */
	int promotionType, isPush, maxLength = 200, pendingType, pendingCount;
	boolean urlShared = false;
	EditText quanEditText;
	private int pushFlag = 1;
	TextView fontText, numLengthText, shortLinkText, thirdPartyText,
			titleText;
	private TextView newLinkText, clearText, titleBack;
	Dialog linkDialog;
	private ImageView clearImage;
	private Button cancelButton, saveButton;
	EditText linkEditText;

	@Override
	void initView() {
		setContentView(R.layout.activity_shoppromotion);
		fontText = (TextView) findViewById(R.id.tv_shoppromotion_font);
		numLengthText = (TextView) findViewById(R.id.tv_shoppromotion_numlength);
		shortLinkText = (TextView) findViewById(R.id.tv_activity_shoppromotion_shortlink);
		clearText = (TextView) findViewById(R.id.tv_activity_shoppromotion_clear);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		newLinkText = (TextView) findViewById(R.id.b_activity_shoppromotion_newlink);
		quanEditText = (EditText) findViewById(R.id.et_activity_shoppromotion_promotionquan);
		titleText.setOnClickListener(this);
		newLinkText.setOnClickListener(this);
		findViewById(R.id.tv_shoppromotion_selectcoupon).setOnClickListener(
				this);
		thirdPartyText = (TextView) findViewById(R.id.tv_shoppromotion_thirdparty);
		thirdPartyText.setOnClickListener(this);
		clearText.setOnClickListener(this);
		shortLinkText.setOnClickListener(this);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBack.setText("WiFi促销");
		titleBack.setOnClickListener(this);
	}

	@Override
	void initData() {
		// Missing extras default to is_push 2, which sends the done view to
		// ImproveDataManualAddActivity, and to type 3.
		isPush = getIntent().getIntExtra("is_push", 2);
		promotionType = getIntent().getIntExtra("type", 3);
		// 初始化编辑框和内容信息
		loadPromotion();
		quanEditText.addTextChangedListener(new PromotionTextWatcher(this));
	}

	final void loadPromotion() {
		loadingDialog.show();
		NetworkUtil.sendRequest(context,
				"http://shop-api.example/Bapp/instore_promotion", null,
				new PromotionLoadCallback(this));
	}

	@Override
	protected void onResume() {

		// Runs on every resume, before super.onResume, so the list is fetched again after
		// returning from any child screen.
		loadThirdpartyList();
		super.onResume();
	}

	/**
	 * Sends no parameters and passes the reply to PromotionConfigCallback.
	 */
	final void loadServiceStatus() {
		NetworkUtil.sendRequest(context,
				"http://shop-api.example/BusinessData/Get_service_status", null,
				new PromotionConfigCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			return;
		case R.id.tv_activity_shoppromotion_shortlink:
			openHtml(storeUrl);
			return;
		case R.id.tv_include_public_title_text:
			// Only is_push 1 publishes; any other value, including the default 2, opens
			// ImproveDataManualAddActivity.
			if (isPush == 1) {
				submitPromotion();
			} else {
				StringUtil.startActivity(context, ImproveDataManualAddActivity.class);
			}
			return;
		case R.id.tv_shoppromotion_selectcoupon:
			Intent intent = new Intent(this, SelectCouponActivity.class);
			startActivityForResult(intent, this.requestCode);
			return;
		case R.id.tv_shoppromotion_thirdparty:
			Intent intentLink = new Intent(context,
					MerchantsInformationListActivity.class);

			startActivityForResult(intentLink, this.requestCode);
			return;
		case R.id.tv_activity_shoppromotion_clear:
			clearLink();
			return;
		case R.id.b_activity_shoppromotion_newlink:
			showLinkEditDialog();
			return;
		}
	}

	/**
	 * Returns to the no-link state: the editor is enabled, the short link hidden, and the text and
	 * URL emptied, so a later submit sends push "0" and an empty storesurl.
	 */
	private void clearLink() {
		enableInput();

		shortLinkText.setVisibility(View.GONE);
		// 清空当前促销信息
		quanEditText.setText("");
		explain = "";
		storeUrl = "";

	}

	/**
	 * Padding is set after the background because setBackgroundResource applies the drawable's own
	 * padding; enableInput restores the same 5-pixel padding in the same order.
	 */
	final void disableInput() {
		quanEditText
				.setBackgroundResource(R.drawable.shape_top_corner_no_top_linenoinput);
		quanEditText.setPadding(5, 5, 5, 5);
		quanEditText.setEnabled(false);
	}

	private void enableInput() {
		quanEditText
				.setBackgroundResource(R.drawable.shape_top_corner_no_top_lineinput);
		quanEditText.setPadding(5, 5, 5, 5);
		quanEditText.setEnabled(true);
	}

	/**
	 * Posts type "1" with the URL. PromotionWifiCallback is given the URL so it still has it when
	 * the reply arrives.
	 */
	final void changeLink(String url) {
		RequestParams params = new RequestParams();
		params.put("type", "1");
		params.put("url", url);
		loadingDialog.show();
		NetworkUtil.sendRequest(context,
				"http://shop-api.example/Bapp2_4/ChangeLink", params,
				new PromotionWifiCallback(this, url));
	}

	private void openHtml(String url) {
		Intent intent = new Intent(context, HtmlActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 预加载的模版
		if (resultCode == -1) {
			String temp = data.getStringExtra("explain");
			// 模版中附带的地址
			String linkTemp = data.getStringExtra("shareurl");
			quanEditText.setText(temp);
			explain = temp;
			// Without a "shareurl" the template text replaces the editor, but storeUrl keeps its
			// earlier value.
			if (!TextUtils.isEmpty(linkTemp)) {
				urlShared = false;
				changeLink(linkTemp);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void submitPromotion() {
		explain = quanEditText.getText().toString();
		if (StringUtil.isEmpty(explain)) {
			// Empty text sends push "0" with empty content; any text sends "1", so "Sale" gives
			// push "1" and content "Sale".
			pushFlag = 0;
			explain = "";
		} else {
			pushFlag = 1;
		}
		// A null storeUrl becomes "" so the storesurl parameter carries a string.
		if (StringUtil.isEmpty(storeUrl)) {
			storeUrl = "";
		}
		loadingDialog.show();
		RequestParams params = new RequestParams();
		params.put("push", new StringBuilder(String.valueOf(pushFlag)).toString());
		params.put("content", explain);
		params.put("storesurl", storeUrl);
		params.put("business_district", "");
		params.put("districturl", "");
		NetworkUtil.sendRequest(context,
				"http://shop-api.example/Bapp/set_instore_promotion", params,
				new ShopPromotionPublishCallback(this));
	}

	protected void showLinkEditDialog() {
		// Each call builds a new dialog and points clearImage, the buttons and linkEditText at the
		// new dialog's views.
		linkDialog = new Dialog(this, R.style.AlertDialog);
		linkDialog.setCanceledOnTouchOutside(true);
		linkDialog.setContentView(R.layout.alert_dialog_net_address_edit);
		clearImage = (ImageView) linkDialog
				.findViewById(R.id.iv_dialog_net_edit_clear);
		cancelButton = (Button) linkDialog
				.findViewById(R.id.bt_dialog_net_edit_cancel);
		saveButton = (Button) linkDialog
				.findViewById(R.id.bt_dialog_net_edit_save);
		linkEditText = (EditText) linkDialog
				.findViewById(R.id.et_dialog_net_edit);
		// Prefills the dialog with the current link so it can be edited instead of retyped.
		if (!StringUtil.isEmpty(storeUrl)) {
			linkEditText.setText(storeUrl);
		}
		clearImage.setOnClickListener(new ShopPromotionClearListener(this));
		cancelButton.setOnClickListener(new ShopPromotionCancelListener(this));
		saveButton.setOnClickListener(new ShopPromotionSubmitListener(this));
		// 长按粘贴
		linkEditText
				.setOnLongClickListener(new ShopPromotionPasteListener(this));
		linkDialog.show();
	}

	final void loadThirdpartyList() {
		RequestParams params = new RequestParams();
		// Only the first page is ever requested.
		params.put("page", "1");
		NetworkUtil.sendRequest(context,
				"http://shop-api.example/Bapp2_4/getThirdpartyList", params,
				new PromotionAdsCallback(this));
	}
}

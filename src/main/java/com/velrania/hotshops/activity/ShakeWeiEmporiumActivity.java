/*
 * Edits the main title, subtitle and notes of a custom shake page. When the Intent has no "id",
 * the logo and title come from stored preferences. Otherwise the fields are filled from the
 * Intent's extras. "Next" checks both titles and sends the fields with today's creation date, an
 * empty background image and an empty slogan. Text watchers that receive this activity react to
 * edits of the title and subtitle.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 摇微店 ：编辑基本信息
 */
public class ShakeWeiEmporiumActivity extends BaseActivity {
	Context context = this;
	private ImageView logoView;
	TextView nameView;
	TextView explainView;
	private EditText notesEdit;
	EditText nameEdit;
	EditText subtitleEdit;
	private TextView backView;
	private TextView titleView;
	String shopLogo;
	String primaryTitle;
	String secondTitle;
	String createTime;
	String notes;
	String editor;
	/**
	 * An empty shopId is sent as the id when the page has no id from the caller.
	 */
	private String shopId = "";

	@Override
	void initView() {
		setContentView(R.layout.activity_shakeweiemporium);
		titleView = (TextView) findViewById(R.id.tv_include_public_title_text);
		backView = (TextView) findViewById(R.id.tv_include_public_title_back);
		explainView = (TextView) findViewById(R.id.tv_item_shakeweiemporium_expein);
		backView.setText("新建/编辑自定义页面");
		titleView.setText("下一步");
		backView.setOnClickListener(this);
		titleView.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.tv_item_shakeweiemporium_name); // 店铺名称
		logoView = (ImageView) findViewById(R.id.iv_item_shakeweiemporium_img); // 店铺logo
		nameEdit = (EditText) findViewById(R.id.et_shakeweiemporium_name);
		subtitleEdit = (EditText) findViewById(R.id.et_shakeweiemporium_subtitle);
		notesEdit = (EditText) findViewById(R.id.et_shakeweiemporium_notes);
	}

	@Override
	void initData() {
		shopId = getIntent().getStringExtra("id");
		editor = getIntent().getStringExtra("editor");
		if (StringUtil.isEmpty(shopId)) {
			shopLogo = preferences.getString("shopLogo", "");
			primaryTitle = preferences.getString("shopName", "");
			// This replaces a missing id with "", so the concatenation in submitShakeView sends an
			// empty id instead of "null".
			shopId = "";
		} else {
			notes = getIntent().getStringExtra("notes");
			shopLogo = getIntent().getStringExtra("shoplogo");
			secondTitle = getIntent().getStringExtra("secondtitle");
			primaryTitle = getIntent().getStringExtra("primarytitle");
			subtitleEdit.setText(secondTitle);
			notesEdit.setText(notes);
			explainView.setText(secondTitle);
		}
		// The date is set once in initData with the pattern year-month-day, so a screen left open
		// past midnight still sends the earlier day.
		createTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (!StringUtil.isEmpty(shopLogo)) {
			ImageLoader.getInstance().displayImage(shopLogo, logoView);
		}
		nameEdit.setText(primaryTitle); // 默认设置标题为当前店铺的名称
		nameView.setText(primaryTitle);
		// The watchers are added after the initial setText calls, so the prefilled text does not
		// trigger them.
		nameEdit.addTextChangedListener(new ShakeWeiEmporiumTitleWatcher(this));
		subtitleEdit.addTextChangedListener(new ShakeWeiEmporiumSubtitleWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text:
			submitShakeView();
			break;
		default:
			break;
		}
	}

	final void submitShakeView() {
		// All three values are read from the edit boxes at submit time and replace those loaded in
		// initData.
		primaryTitle = nameEdit.getText().toString();
		secondTitle = subtitleEdit.getText().toString();
		notes = notesEdit.getText().toString();
		// Only the two titles are required; notes may be left empty.
		if (StringUtil.isEmpty(primaryTitle)) {
			ToastUtil.showShort(context, "主标题不能为空");
		} else if (StringUtil.isEmpty(secondTitle)) {
			ToastUtil.showShort(context, "副标题不能为空");
		} else {
			RequestParams params = new RequestParams();
			params.put("id", ""+shopId);
			params.put("maintitle", primaryTitle);
			params.put("subhead", secondTitle);
			params.put("remarkse", notes);
			params.put("creattime", createTime);
			// This request sends an empty background image and slogan along with type "1".
			params.put("bg_image", "");
			params.put("slogan", "");
			params.put("type", "1");
			// The loading dialog opens before the request is sent, and nothing in this class hides
			// it.
			loadingDialog.show();
			NetworkUtil.sendRequest(context, "http://app.server.example/BusinessData/edit_custommodel_shakeView", params,new ShakeWeiEmporiumSubmitCallback(this));
		}
	}
}

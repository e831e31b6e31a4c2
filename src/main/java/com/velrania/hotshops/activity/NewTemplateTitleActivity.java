/*
 * First step of filling in a template: the user enters a subtitle and notes under the shop's name
 * and logo, which are read from preferences. When the Intent carries mark 0, the screen is filled
 * from an existing template's extras so it can be edited. The Next button checks the input and
 * passes the values to TemplateSetupConponActivity, adding the edit-mode fields only when mark is
 * 0. nameEdit and expeinView stay package-visible so TitleTextWatcher can reach them.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

public class NewTemplateTitleActivity extends BaseActivity {
	private Context context = this;
	private static final String TAG = "NewTemplateTitleActivity";
	private ImageView shopLogoView;
	private TextView shopNameView;
	private TextView nameView;
	TextView expeinView;
	EditText nameEdit;
	private EditText notesEdit;
	private String shopLogo;
	private String shopName;
	private String subTitle;
	private String notes;
	private String expiryDate;
	private String createTime;
	private String title;
	private int mark;
	private String couponId;
	private String id;
	@Override
	void initView() {
		setContentView(R.layout.activity_newtemplatetitle);
		// 注册点击销毁此页面
		ApiConstants.pendingActivities.add(this);
		findViewById(R.id.tv_newtemplatetitle_next).setOnClickListener(this);
		findViewById(R.id.tv_newtemplatetitle_title_back).setOnClickListener(
				this);
		this.shopLogoView = (ImageView) findViewById(R.id.iv_item_newtemplatetitle_img);
		this.shopNameView = (TextView) findViewById(R.id.tv_newtemplatetitle_shopname);
		this.nameView = (TextView) findViewById(R.id.tv_item_newtemplatetitle_name);
		this.expeinView = (TextView) findViewById(R.id.tv_item_newtemplatetitle_expein);
		this.nameEdit = (EditText) findViewById(R.id.et_newtemplatetitle_name);
		this.notesEdit = (EditText) findViewById(R.id.et_newtemplatetitle_notes);
		
		// TitleTextWatcher gets this activity so it can respond to each edit of the subtitle
		// field.
		nameEdit.addTextChangedListener(new TitleTextWatcher(this));
	}

	@Override
	void initData() {
		// The "" defaults mean shopName is never null, which the length check in onClick relies
		// on.
		shopLogo = preferences.getString("shopLogo", "");
		shopName = preferences.getString("shopName", "");

		if (!TextUtils.isEmpty(shopLogo)) {
		    ImageLoader.getInstance().displayImage(shopLogo,
					shopLogoView);
		}
		if (!TextUtils.isEmpty(shopName)) {
			shopNameView.setText("主标题 :" + shopName);
		}
		
		nameView.setText(shopName);				//店铺名称
		
		// 2 is used when the extra is absent; only 0 switches to edit mode, so any other value
		// starts a blank template.
		mark = getIntent().getIntExtra("mark", 2);
		if(mark == 0){
			notes = getIntent().getStringExtra("notes");
			subTitle = getIntent().getStringExtra("ftitle");
			createTime = getIntent().getStringExtra("creattime");
			expiryDate = getIntent().getStringExtra("expirydate");
			title = getIntent().getStringExtra("title");
			couponId = getIntent().getStringExtra("couponid");
			id = getIntent().getStringExtra("id");

			notesEdit.setText(notes);
			nameEdit.setText(subTitle);
			// In edit mode the preview line shows the stored subtitle until the watcher changes
			// it.
			expeinView.setText(subTitle);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_newtemplatetitle_title_back:
			finish();
			break;
		case R.id.tv_newtemplatetitle_next:
			subTitle = nameEdit.getText().toString();
			notes = notesEdit.getText().toString();

			// A subtitle must be 1 to 7 characters: for example "" and "12345678" are rejected,
			// "New" passes.
			if (subTitle.length() <= 0 || subTitle.length() > 7) {
				ToastUtil.showShort(context,  "副标题字数不符合");
			} else if (shopName.length() <= 0) {
				ToastUtil.showShort(context, "主标题获取失败");
			} else if (subTitle.length() > 0 && subTitle.length() <= 7){
				Intent intent = new Intent(NewTemplateTitleActivity.this,
						TemplateSetupConponActivity.class);
				intent.putExtra("shopName", shopName);
				intent.putExtra("ftitle", subTitle);
				intent.putExtra("notes", notes);
				if(mark == 0){
					intent.putExtra("creattime", createTime);
					intent.putExtra("expirydate", expiryDate);
					intent.putExtra("title", title);
					intent.putExtra("couponid", couponId);
					intent.putExtra("id", id);
					// mark is forwarded only in edit mode, so the next screen gets no mark extra
					// for a new template.
					intent.putExtra("mark", mark);
				}
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Collects the titles and notes for a shake page and passes them on to SelectPicturesActivity.
 * initData fills the fields either from the intent when editing (mark 1) or from saved preferences
 * and today's date otherwise; onClick checks them and forwards everything, including mark and id,
 * as extras. The activity also adds itself to the shared ApiConstants.pendingActivities list when
 * its view is built.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 摇一摇自定义页面：主标题、副标题、备注，下一步选择背景图片。编辑时 mark 为 1，带 notes、ftitle、creattime、
 * shopName、advertisement、id。
 */
public class CustomSetupActivity extends BaseActivity {
	Context context = this;
	private ImageView logoView;
	TextView nameView;
	TextView explainView;
	EditText nameEdit;
	EditText subtitleEdit;
	private EditText notesEdit;
	String shopName;
	String title;
	private String shopLogo;
	private String notes;
	private String createTime;
	private String advertisement;
	private String id;
	private int mark;

	@Override
	void initView() {
		setContentView(R.layout.activity_customsetup);
		ApiConstants.pendingActivities.add(this);
		findViewById(R.id.tv_customsetup_title_back).setOnClickListener(this);
		findViewById(R.id.tv_customsetup_next).setOnClickListener(this);
		logoView = (ImageView) findViewById(R.id.iv_item_customsetup_img);
		nameView = (TextView) findViewById(R.id.tv_item_customsetup_name);
		explainView = (TextView) findViewById(R.id.tv_item_customsetup_expein);
		nameEdit = (EditText) findViewById(R.id.et_customsetup_name);
		subtitleEdit = (EditText) findViewById(R.id.et_customsetup_subtitle);
		notesEdit = (EditText) findViewById(R.id.et_customsetup_notes);
		nameEdit.addTextChangedListener(new CustomSetupTitleWatcher(this));
		subtitleEdit.addTextChangedListener(new CustomSetupUrlWatcher(this));
	}

	@Override
	void initData() {
		shopLogo = preferences.getString("shopLogo", "");
		// Defaults to 2 when absent, so any value other than 1 is treated as a new page.
		mark = getIntent().getIntExtra("mark", 2);
		if (mark == 1) {
			notes = getIntent().getStringExtra("notes");
			title = getIntent().getStringExtra("ftitle");
			createTime = getIntent().getStringExtra("creattime");
			shopName = getIntent().getStringExtra("shopName");
			advertisement = getIntent().getStringExtra("advertisement");
			id = getIntent().getStringExtra("id");
		} else {
			// A new page starts from the stored shop name and leaves title, notes, id and
			// advertisement null.
			shopName = preferences.getString("shopName", "");
			// Creation time is today formatted as yyyy-MM-dd in the device's default time zone.
			createTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		}
		// An empty saved logo skips the image load and leaves the view's default.
		if (!StringUtil.isEmpty(shopLogo)) {
			ImageLoader.getInstance().displayImage(shopLogo, logoView);
		}
		nameEdit.setText(shopName);
		// title may be null here for a new page; the check in onClick reads the title field, not
		// this box.
		subtitleEdit.setText(title);
		notesEdit.setText(notes);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_customsetup_title_back:
			finish();
			break;
		case R.id.tv_customsetup_next:
			// Only notes is read from its box here; shopName and title are checked as they stand
			// in their fields, and the watchers on the two boxes are handed this activity.
			notes = notesEdit.getText().toString();
			// The main title is checked first, so with both empty only the main-title message
			// shows.
			if (StringUtil.isEmpty(shopName)) {
				ToastUtil.showShort(context, "主标题不能为空");
			} else if (StringUtil.isEmpty(title)) {
				ToastUtil.showShort(context, "副标题不能为空");
			} else {
				Intent intent = new Intent(context, SelectPicturesActivity.class);
				intent.putExtra("mark", mark);
				intent.putExtra("notes", notes);
				intent.putExtra("ftitle", title);
				intent.putExtra("shopName", shopName);
				intent.putExtra("creattime", createTime);
				intent.putExtra("shoplogo", shopLogo);
				// id and advertisement are null for a new page and are still put as extras.
				intent.putExtra("id", id);
				intent.putExtra("advertisement", advertisement);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}

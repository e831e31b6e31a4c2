/*
 * Shows one entry whose fields arrive as Intent extras, and lets the user edit it or switch its
 * type. initView binds the title bar and detail views, initData fills them from the extras, and
 * onClick routes the three clickable views. Switching the type flips it between "1" and "2" and
 * sends it to the server with the entry id, and SetDirectoryCallback receives the reply. Whether
 * an editor extra was passed decides what the back control does.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

public class WeiEmporiumDetailsActivity extends BaseActivity {
	
	protected static final String TAG = "WeiEmporiumDetailsActivity";
	private TextView titleText,titleBack;
	private TextView nameView,expenseView,notesView;
	ImageView imageView;
	ImageView typeView;
	private String id,notes,shopLogo,createTime,secondTitle,primaryTitle,editor;
	/**
	 * The "2" default is overwritten in initData by the type extra, which can be null.
	 */
	String type="2";
	Context context=this;

	@Override
	void initView() {
		setContentView(R.layout.actiivty_weiemporiumdetails);
		// This list is cleared in onClick when back is pressed with an editor extra present.
		ApiConstants.pendingActivities.add(this);
		titleText = (TextView) findViewById(R.id.tv_include_public_title_text);
		titleBack = (TextView) findViewById(R.id.tv_include_public_title_back);
		titleBack.setText("页面详情");
		titleText.setText("编辑");
		titleBack.setOnClickListener(this);
		titleText.setOnClickListener(this);
		
		nameView = (TextView) findViewById(R.id.tv_weiemporiumdetails_name);
		expenseView = (TextView) findViewById(R.id.tv_weiemporiumdetails_expein);
		notesView = (TextView) findViewById(R.id.tv_weiemporiumdetails_notes);
		imageView = (ImageView) findViewById(R.id.iv_weiemporiumdetails_img);
		typeView = (ImageView) findViewById(R.id.iv_weiemporiumdetails_type);
		typeView.setOnClickListener(this);
	}

	@Override
	void initData() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		notes = intent.getStringExtra("notes");
		shopLogo = intent.getStringExtra("shoplogo");
		// The extra is read under the key creattime, so the sender must use that spelling.
		createTime = intent.getStringExtra("creattime");
		secondTitle = intent.getStringExtra("secondtitle");
		primaryTitle = intent.getStringExtra("primarytitle");
		editor= intent.getStringExtra("editor");
		if(!StringUtil.isEmpty(shopLogo)){
			ImageLoader.getInstance().displayImage(shopLogo, imageView);
		}
		nameView.setText(primaryTitle);
		expenseView.setText(secondTitle);
		// A missing notes or creattime extra is printed as the word null, because string
		// concatenation turns a null into "null".
		notesView.setText("备注: "+notes+"\t"+createTime);
		// Type "1" shows the stop selector and "2" the apply selector. Any other value, or none,
		// leaves the image from the layout.
		if(!StringUtil.isEmpty(type)){
			if(type.equals("1")){
				typeView.setImageResource(R.drawable.selector_bt_stop);
			}else if(type.equals("2")){
				typeView.setImageResource(R.drawable.selector_bt_apply);
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_weiemporiumdetails_type:
			toggleShakeViewType();
			break;
		case R.id.tv_include_public_title_back:
			// Without an editor extra, back only closes this screen. With one, it clears the cache
			// and the pending list and starts WeChatShakeaShakeActivity before finishing.
			if (StringUtil.isEmpty(editor)) {
				finish();
			}else{
				StringUtil.clearCache();
				ApiConstants.pendingActivities.clear();
				Intent intent1 = new Intent(context, WeChatShakeaShakeActivity.class);
				startActivity(intent1);
				finish();
			}
			break;
		case R.id.tv_include_public_title_text:
			// Passes the current fields with editor set to "1". This screen is not finished, so it
			// stays beneath the editor.
			Intent intent = new Intent(context, ShakeWeiEmporiumActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("primarytitle", primaryTitle);
			intent.putExtra("secondtitle", secondTitle);
			intent.putExtra("shoplogo", shopLogo);
			intent.putExtra("notes", notes);
			intent.putExtra("editor", "1");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	final void toggleShakeViewType() {
		// A null or empty type counts as "2" and is sent as "1". "1" becomes "2", and any other
		// value becomes "1".
		if(StringUtil.isEmpty(type)){
			type="2";
		}
		if(type.equals("1")){
			type="2";
		}else{
			type="1";
		}
		
		// type is changed before the request is sent, and typeView is not redrawn here.
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("type", type);
		// The loading dialog is shown before sending, and this method never dismisses it.
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://mapp.shakeshop.example/BusinessData/set_shakeview", params, new SetDirectoryCallback(this));
	}
}

/*
 * Shows the shop's WeChat shake iBeacon state and, once active, a paged list of shake entries. The
 * state comes from the "iBeaconstate" extra. When it is missing or 3, requestBeaconStatus asks the
 * server through BeaconCallback, otherwise showState lays out the screen at once. State 0 lets the
 * apply button open SubmittedDataActivity, 1 shows the waiting text, 2 shows the list and loads
 * it, and 4 shows a failure message. A bottom bar opens a dialog with shortcuts to template,
 * custom setup and emporium screens. onResume re-reads preference flags so changes made on those
 * screens are picked up.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.WeChatShakeAdapter;
import com.velrania.hotshops.bean.WeChatShake;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WeChatShakeaShakeActivity extends BaseActivity{

	protected static final String TAG = "WeChatShakeaShakeActivity";
	/**
	 * Holds the numeric state that onClick and showState branch on; onResume can overwrite it with
	 * 1.
	 */
	int iBeaconState;
	
	private TextView stateText, explainText;
	private TextView customText, fastText, emporiumText;
	private ImageView dialogCloseImage, telephoneImage;
	private Button applyButton;
	private LinearLayout viewLayout;
	private TextView deleteText;
	private ImageView logoImage;
	private RelativeLayout bottomLayout;
	private Dialog dialog;
	
	PullToRefreshListView listView;
	Context context = this;
	int page = 1;
	List<WeChatShake> shakeList = new ArrayList<WeChatShake>();
	WeChatShakeAdapter shakeAdapter;
	LinearLayout noDataLayout;
	
	@Override
	void initView() {
		setContentView(R.layout.activity_wechatshake);
		// Registers in a shared static list; onDestroy clears that whole list, not only this
		// entry.
		ApiConstants.pendingActivities.add(this);
		
		findViewById(R.id.tv_wechatshake_title).setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.lv_wechatshake_alllist);
		
		telephoneImage = (ImageView) findViewById(R.id.iv_wechatshake_telephone);
		viewLayout = (LinearLayout) findViewById(R.id.ll_wechatshake_viewllout);
		deleteText = (TextView) findViewById(R.id.tv_wechatshake_deleteup);
		logoImage = (ImageView) findViewById(R.id.iv_wechatshake_logoimg);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_wechatshake_botton);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_wechatshake_nodata);
		
		explainText = (TextView) findViewById(R.id.tv_wechatshake_explain);
		stateText = (TextView) findViewById(R.id.tv_wechatshake_sate);
		applyButton = (Button) findViewById(R.id.tv_wechatshake_applyibeacon);
		
		telephoneImage.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		
		initDialog();
		
		listView.setOnItemClickListener(new ShakeItemClickListener(this));
		// BOTH allows pull-down and pull-up; the (false, true) proxies below relabel only the
		// bottom loading layout, which pull-up uses.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.more));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.load));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release));
		listView.setOnRefreshListener(new ShakeRefreshListener(this));
	}
	
	@Override
	void initData() {
		iBeaconState = getIntent().getIntExtra("iBeaconstate", 3);
		if(iBeaconState==3){
			requestBeaconStatus();
		}else{
			showState();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
		case R.id.tv_wechatshake_title:
			finish();
			break;
		case R.id.iv_wechatshake_telephone:
			StringUtil.callPhone(context);
			break;
		case R.id.tv_wechatshake_applyibeacon:
			// The apply button acts only in state 0; in other states no intent is built.
			if(iBeaconState==0){
				intent = new Intent(context, SubmittedDataActivity.class);
				intent.putExtra("ibeacon", true);
			}
			break;
		case R.id.rl_wechatshake_botton:
			dialog.show();
			break;
		case R.id.iv_dialog_wechatshake_fast:
			// The "masterplate" preference decides which of the two template screens the fast
			// entry opens.
			if(preferences.getBoolean("masterplate", false)){
				intent = new Intent(context, NewTemplateTitleActivity.class);
			}else{
				intent = new Intent(context, NewTemplateActivity.class);
			}
			break;
		case R.id.iv_dialog_wechatshake_custom:
			intent = new Intent(context, CustomSetupActivity.class);
			break;
		case R.id.iv_dialog_wechatshake_weiemporium:
			intent = new Intent(context, ShakeWeiEmporiumActivity.class);	
			break;
		case R.id.iv_dialog_wechatshake_close:
			dialog.dismiss();
			break;
		}
		// Any entry that starts a screen also closes the shortcut dialog.
		if(intent!=null){
			startActivity(intent);
			dialog.dismiss();
		}
	}

	private void initDialog() {
		LayoutInflater inflater = LayoutInflater.from(context);//加载的对话框
		View view = inflater.inflate(R.layout.alert_dialog_wechatshake, null);
		dialogCloseImage = (ImageView) view.findViewById(R.id.iv_dialog_wechatshake_close);
		customText = (TextView) view.findViewById(R.id.iv_dialog_wechatshake_custom);
		fastText = (TextView) view.findViewById(R.id.iv_dialog_wechatshake_fast);
		emporiumText = (TextView) view.findViewById(R.id.iv_dialog_wechatshake_weiemporium) ;
		// The dialog's views share this activity's onClick, which is why its ids appear in the
		// switch above.
		dialog = DialogFactory.createViewDialog(context, view);
		dialogCloseImage.setOnClickListener(this);
		customText.setOnClickListener(this);
		fastText.setOnClickListener(this);
		emporiumText.setOnClickListener(this);
	}

	final void showState(){
		// Starts from the non-list layout; only state 2 swaps it for the logo, bottom bar and
		// list. States other than 0, 1, 2 and 4 keep these views with their texts unchanged.
		telephoneImage.setVisibility(View.VISIBLE);
		viewLayout.setVisibility(View.VISIBLE);
		logoImage.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		if(iBeaconState==0||iBeaconState==1){
			if(iBeaconState==1){
				//申请
				explainText.setText("iBeacon微信摇一摇是什么?");
				stateText.setText("已申请iBeacon设备，等待中");
				applyButton.setBackgroundResource(R.drawable.home_wait_install_wifi_bg);
			}else{
				String tip = getResources().getString(R.string.wechat_shate_explsin);
				stateText.setText("您还没有配置iBeacon?");
				SpannableStringBuilder style = new SpannableStringBuilder(tip);
				// Colors characters 41 to 93 of the string resource; setSpan throws if that text
				// is shorter than 93 characters, so edits to the resource must keep the range
				// valid.
				style.setSpan(new ForegroundColorSpan(Color.parseColor("#e54f34")),41,93,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置指定位置颜色
				explainText.setText(style);
				applyButton.setBackgroundResource(R.drawable.selector_bt_ok);
			}
		}else if(iBeaconState==2){
			telephoneImage.setVisibility(View.GONE);
			viewLayout.setVisibility(View.GONE);
			logoImage.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			// The adapter is created only in state 2, so the list has no adapter in the other
			// states.
			shakeAdapter = new WeChatShakeAdapter(context, shakeList);
			listView.setAdapter(shakeAdapter);
			loadingDialog.show();
			loadShakeList();	
		}else if(iBeaconState==4){
			explainText.setText("iBeacon微信摇一摇是什么?");
			stateText.setText("服务器繁忙获取信息失败!");
			applyButton.setBackgroundResource(R.drawable.home_wait_install_wifi_bg);
		}	
	}
	
	@Override
	protected void onResume() {
		int state;
		// A stored value of 1 replaces the current state and the waiting texts, but the view
		// visibility set by showState is left as it was.
		state = preferences.getInt("applyibeacon", 0);
		if(state==1){
			iBeaconState = state;
			explainText.setText("iBeacon微信摇一摇是什么?");
			stateText.setText("已申请iBeacon设备，等待中");
			applyButton.setBackgroundResource(R.drawable.home_wait_install_wifi_bg);
		}
		boolean seed = preferences.getBoolean("directory", false);
		LogUtil.debug(TAG, seed+"");
		if(seed){
			page = 1;
			loadingDialog.show();
			// The flag is cleared with commit right after it is read, so the forced reload from
			// page 1 happens once per setting.
			preferences.edit().putBoolean("directory", false).commit();
			loadShakeList();
		}
		super.onResume();
	}

	final void requestBeaconStatus(){
		// The request is sent with no parameters.
		NetworkUtil.sendRequest(context, "http://api.service.example/BusinessData/select_mybeacon_status", null, new BeaconCallback(this));
	}

	final void loadShakeList(){
		RequestParams params = new RequestParams();
		params.put("page", page+"");
		NetworkUtil.sendRequest(context, "http://api.service.example/BusinessData/select_shake_list", params, new ShakeListCallback(this));
	}
	
	final void delayRefresh(){
		Handler handler = new Handler();
		// Waits two seconds before the posted refresh runnable runs on the calling thread's
		// looper.
		handler.postDelayed(new ShakeRefreshRunnable(this), 2000);
	}
	
	@Override
	protected void onDestroy() {
		ApiConstants.pendingActivities.clear();
		super.onDestroy();
	}
}

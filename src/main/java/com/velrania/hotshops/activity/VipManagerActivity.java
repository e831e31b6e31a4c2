/*
 * Shows the shop's VIP members in a pull-to-refresh list and offers ways to add them. Each time
 * the screen comes to the front, onResume shows the loading dialog, resets paging to page 1 and
 * requests the list; the callbacks work with vipList and vipAdapter, which share one list. The add
 * button opens a popup whose entries lead to a share action, a shop action or the contact import
 * screen. The import screen receives the phone numbers currently in vipList so it can mark
 * existing VIPs. Adding, updating and setting VIPs are network requests whose results go to
 * callback classes that get this activity and the values involved.
 */
package com.velrania.hotshops.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.VipManagerAdapter;
import com.velrania.hotshops.bean.VipInfo;
import com.velrania.hotshops.util.DensityUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VipManagerActivity extends BaseActivity{

	private static final String TAG = "VipManagerActivity";
	
	Context context = this;
	/**
	 * Page number sent to the list request; starts at 1 and goes back to 1 on every resume.
	 */
	int page = 1;
	private LinearLayout addLayout;
	private RelativeLayout noVipLayout;
	TextView titleView,hintText;
	PullToRefreshListView listView;
	List<VipInfo> vipList = new ArrayList<VipInfo>();
	VipManagerAdapter vipAdapter;
	int count;
	
	@Override
	void initView() {
		setContentView(R.layout.activity_vip_manager);
		
		titleView = (TextView) findViewById(R.id.tv_vip_manager_title);
		hintText = (TextView) findViewById(R.id.tv_vip_manager_text);
		noVipLayout = (RelativeLayout) findViewById(R.id.rl_vip_manager_novip);		
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv_vip_manager);
		findViewById(R.id.tv_manager_help).setOnClickListener(this);
		((ListView) listView.getRefreshableView()).setOnItemLongClickListener(new VipItemLongClickListener(this));
		vipAdapter = new VipManagerAdapter(this, vipList);
		listView.setAdapter(vipAdapter);
		listView.setOnRefreshListener(new VipRefreshListener(this));
		addLayout = (LinearLayout) findViewById(R.id.ll_vip_manager_add);
		addLayout.setOnClickListener(this);
		findViewById(R.id.ll_vip_manager_import).setOnClickListener(this);
	}

	@Override
	void initData() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
		case R.id.tv_manager_help:
			intent = new Intent(this, IntroductionStudyActivity.class);
			intent.putExtra("index",1);
			break;
		case R.id.ll_vip_manager_add:
			showAddPopup(addLayout);
			break;
		case R.id.ll_vip_manager_import:
			intent = new Intent(context, UserSettingActivity.class);
			break;
		}
		// Only the help and import entries build an intent; the add entry just opens the popup.
		if(intent!=null){
			startActivity(intent);
		}
	}

	private void showAddPopup(View v){
        View view = View.inflate(context, R.layout.popview_vippeople, null);
		TextView shareText = (TextView) view.findViewById(R.id.tv_popview_vippeople_share);
		TextView shopText = (TextView) view.findViewById(R.id.tv_popview_vippeople_seeshop);
        // The last argument makes the popup focusable. With the transparent background and outside
        // touch set below, a tap outside closes it.
        final PopupWindow popWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        
        // Each popup listener gets the window so it can dismiss it after acting.
        shareText.setOnClickListener(new PopupDismissListener(this, popWindow));
        shopText.setOnClickListener(new PopupActionListener(this, popWindow));
        
        view.findViewById(R.id.tv_popview_vippeople_batchimport).setOnClickListener(new OpenImportPopupListener(this, popWindow));
        
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        // Offsets are given in dp and turned into pixels, so the popup lands 60dp right and 10dp
        // above the anchor's bottom edge on any screen density.
        popWindow.showAsDropDown(v, DensityUtil.dpToPx(getApplicationContext(), 60.0F), DensityUtil.dpToPx(getApplicationContext(), -10.0F));
	}

	final void openImportContacts(){
		Intent intent = new Intent(getApplicationContext(), VipImportContactActivity.class);
		// Only the VIPs vipList holds right now are passed on, so the import screen marks just
		// those numbers as existing.
		ArrayList<String> phones = new ArrayList<String>();
		for(VipInfo vip : vipList){
			phones.add(vip.getPhone());
		}
		intent.putStringArrayListExtra("vipPhones", phones);
		startActivity(intent);
	}

	void setVip(VipInfo info){
		RequestParams params = new RequestParams();
		params.put("fans_id", info.getId());
		// The request carries the fan id and a fixed type of "1"; the callback also gets the full
		// VipInfo.
		params.put("type", "1");
		NetworkUtil.sendRequest(getApplicationContext(), "http://api.service.example/Bapp/set_vip", params, new VipDeleteCallback(this,info));
	}
	
	final void loadVipList(){
		RequestParams params = new RequestParams();
		params.put("page", page+"");
		// The reply is handled by VipListCallback, which gets this activity and can read page to
		// know which page came back.
		NetworkUtil.sendRequest(this, "http://api.service.example/Bapp/get_viplist", params, new VipListCallback(this));		
	}
	
	final void delayRefresh(){
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's looper, so when called from the UI thread
		// the refresh runnable runs there after one second.
		handler.postDelayed(new VipRefreshRunnable(this), 1000);
	}
	
	/**
	 * Creates missing ancestors first, then this directory. For /a/b/c with only /a present, the
	 * recursion reaches b, creates it, then returns and creates c.
	 */
	public static void createDir(File file){
	    if(!file.getParentFile().exists()){
	    	createDir(file.getParentFile());
	    }
	    file.mkdir();
	}

	public String getSdCardPath(){
		String path = "";
		// Callers get an empty path, not null, when external storage is not mounted.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			path =Environment.getExternalStorageDirectory().toString();
		}
		return path;
	}

	protected void showAddDialog() {
		// Both buttons get the dialog so they can close it; the confirm listener also reads the
		// two edit fields itself.
		Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_vip_manager_add);
		EditText phoneEdit = (EditText) dialog.findViewById(R.id.et_dialog_vip_manager_add_phone);
		EditText nicknameEdit = (EditText) dialog.findViewById(R.id.et_dialog_vip_manager_add_nickname);
		dialog.findViewById(R.id.bt_dialog_vip_manager_add_cancel).setOnClickListener(new CancelDialogListener(this, dialog));
		dialog.findViewById(R.id.bt_dialog_vip_manager_add_ok).setOnClickListener(new AddVipConfirmListener(this, phoneEdit, nicknameEdit, dialog));
		dialog.show();
	}

	void addVip(String phone, String nickName, int id){
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		// The id argument is sent as the "type" parameter and handed to the callback with the
		// phone and nickname.
		params.put("type", id+"");
		params.put("nickname", nickName);
		NetworkUtil.sendRequest(getApplicationContext(), "http://api.service.example/Bapp/add_newvip", params, new VipSaveCallback(this, id, phone, nickName));
	}
	
	/**
	 * Shown when a phone number already belongs to a VIP. It compares the stored nickname with the
	 * new one, and confirming passes the phone and new nickname on to VipUpdateClickListener.
	 */
	protected void showRepeatDialog(String nickname, String phone, String newnickname) {
		Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_vip_manager_add_repeat);
		TextView phoneText = (TextView) dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_phone);
		TextView nickText = (TextView) dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_oldname);
		TextView newNickText = (TextView) dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_curname);
		phoneText.setText("手机号："+phone);
		nickText.setText("原昵称："+nickname);
		newNickText.setText("新昵称："+newnickname);
		dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_cancel).setOnClickListener(new CancelDialogListener(this, dialog));
		dialog.findViewById(R.id.bt_dialog_vip_manager_add_repeat_ok).setOnClickListener(new VipUpdateClickListener(this, phone, newnickname, dialog));
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setupBackButton();
		loadingDialog.show();
		// Paging restarts so that returning from import, add or help screens shows the list from
		// the first page.
		page = 1;
		loadVipList();
	}
	
	private void setupBackButton(){
		// getParent is non-null only when this activity is embedded in a parent activity, which
		// then supplies navigation, so the title acts as a back button only when standalone.
		Activity activity = getParent();
		if(activity!=null){
			LogUtil.debug("DEV", "父："+activity.getComponentName());
			titleView.setEnabled(false);
			titleView.setCompoundDrawables(null, null, null, null);
		}else{
			LogUtil.debug("DEV", "父：null");
			Drawable left = getResources().getDrawable(R.drawable.back);
			// setCompoundDrawables draws nothing unless the drawable has bounds, hence the
			// explicit size.
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			titleView.setCompoundDrawables(left, null, null, null);
			titleView.setOnClickListener(new BackClickListener(this));
		}
	}
}

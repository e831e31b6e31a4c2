/*
 * Lists fans who can be added to a white list, one page at a time, and lets the user tick some and
 * submit them. initData binds the adapter to whiteList and asks for the page held in pageNumber.
 * NeedAddWhiteListCallback, the refresh listener and the item-click listener work on the same
 * list, page number and views, which are left package-visible for that. When the user confirms,
 * the ticked fans' ids are joined into a JSON array string and sent to the server. Two slide
 * animations on a dialog text and a worker thread are offered for those helpers to start.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.ImportContactAdapter2;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NeedAddWhiteListActivity extends BaseActivity {

	protected static final String TAG = "NeedAddWhiteListActivity";
	Context context = this;
	/**
	 * Page numbers start at 1; this value is sent as the "page" parameter on every list request.
	 */
	int pageNumber = 1;
	List<WhiteListBean> whiteList = new ArrayList<WhiteListBean>();
	PullToRefreshListView refreshListView;
	ImportContactAdapter2 listAdapter;
	private Animation slideDownAnim;
	private Animation slideOnAnim;
	private TextView whiteListDialogText;
	/**
	 * Set in onClick just before submitWhiteList runs, because submitWhiteList reads this field
	 * rather than taking a parameter.
	 */
	String selectedIds = "";
	Handler handler4 = new WhiteListHandler(this);
	LinearLayout noDataLayout;

	@Override
	void initView() {
		setContentView(R.layout.activity_needaddwhitelist);
		findViewById(R.id.tv_needaddwhitelist_back).setOnClickListener(this);
		findViewById(R.id.tv_needaddwhitelist_ok).setOnClickListener(this);
		whiteListDialogText = (TextView) findViewById(R.id.tv_user_whitelist_dialog);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_needaddwhitelist_nodata);
		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_needaddwhitelist_contact);
		refreshListView.setOnRefreshListener(new WhiteListRefreshListener(this));
		refreshListView.setOnItemClickListener(new WhiteListItemClickListener(this));
	}

	final void startSlideDownAnimation() {
		slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down_in);
		// The 1000 ms duration overrides whatever the animation resource sets, and setFillAfter
		// keeps the text at its final position once the animation ends.
		slideDownAnim.setDuration(1000);
		slideDownAnim.setFillAfter(true);
		// 开始动画
		whiteListDialogText.startAnimation(slideDownAnim);
	}
	/**
	 * 开始动画
	 */
	final void startSlideOnAnimation() {
		slideOnAnim = AnimationUtils.loadAnimation(this, R.anim.slide_on_in);
		slideOnAnim.setDuration(1000);
		slideOnAnim.setFillAfter(true);
		// 开始动画
		whiteListDialogText.startAnimation(slideOnAnim);
	}
	/**
	 * 开启工作线程
	 */
	final void startWorkerThread() {
		// A new thread is created on every call; nothing here stops or joins it.
		new Thread(new WorkerRunnable(this)).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_needaddwhitelist_back:
			finish();
			break;
		case R.id.tv_needaddwhitelist_ok:
			selectedIds = buildSelectedIdsJson();
			LogUtil.debug(TAG, selectedIds);
			// Any real selection makes a string of at least three characters, such as "[5]"; with
			// nothing ticked the builder yields "]" of length 1, so the toast is shown.
			if(selectedIds.length() > 2){
				submitWhiteList();
			}else{
				ToastUtil.showShort(context, "未选中白名单");
			}
			break;
		default:
			break;
		}
	}
	
	// 将选中的粉丝id拼接为JSON数组
	private String buildSelectedIdsJson() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		// A fan counts as selected only when getAdd() returns 1.
		for(WhiteListBean bean : whiteList){
			if(bean.getAdd() == 1){
				sb.append(bean.getFans_id() + ",");
			}
		}
		String selectedIds = sb.toString();
		// Cuts off the last character: the trailing comma when ids were added, or the "[" when
		// none were. For example "[5,7," becomes "[5,7", and "[" becomes "".
		selectedIds = selectedIds.substring(0, selectedIds.length()-1);
		selectedIds = selectedIds + "]";
		return selectedIds;
	}

	@Override
	void initData() {
		listAdapter = new ImportContactAdapter2(this, whiteList);
		refreshListView.setAdapter(listAdapter);
		// The dialog is opened before the first request; closing it is left to
		// NeedAddWhiteListCallback.
		loadingDialog.show();
		loadWhiteList();
	}
	
	private void submitWhiteList(){
		RequestParams params = new RequestParams();
		params.put("id", selectedIds);
		NetworkUtil.sendRequest(context, "http://api.server.example/Bapp2_4/addWhiteList", params, new AddWhiteListCallback(this));
	}

	final void loadWhiteList(){
		RequestParams params = new RequestParams();
		params.put("page", pageNumber + "");
		NetworkUtil.sendRequest(context, "http://api.server.example/Bapp2_4/needAddWhiteList", params, new NeedAddWhiteListCallback(this));
	}
	
}

/*
 * Shows a paged whitelist from the server in a pull-to-refresh list, and opens a separate screen
 * for adding entries. initData binds the adapter over whiteList and loads with the loading dialog.
 * onResume resets page to 1 and loads again, so returning from the add screen refreshes from the
 * first page. List responses go to UserWhiteListCallback, and deletions go to
 * WhiteListDeleteCallback with the affected bean. Pull-to-refresh, long-press, the handler and the
 * background task are separate classes that each hold this activity; the animations and the thread
 * start are package-private methods.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.WhiteListAdapter;
import com.velrania.hotshops.bean.WhiteListBean;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户白名单设置
 */
public class UserWhiteListActivity extends BaseActivity {

	protected static final String TAG = "UserWhiteListActivity";

	PullToRefreshListView whiteListView; // 白名单列表
	WhiteListAdapter whiteListAdapter; // 白名单Adapter
	LinearLayout noWhiteLayout; // 没有白名单 布局
	LinearLayout addVipLayout; // 添加VIP Layout
	private Button addButton; // 添加按钮
	private TextView dialogHint; // 动画提示文本
	private Animation slideDownAnim; // slideDownAnim
	private Animation slideOnAnim; // slideOnAnim
	List<WhiteListBean> whiteList = new ArrayList<WhiteListBean>();
	private Context context = this;

	/**
	 * Sent as the page parameter; starts at 1 and is reset to 1 on every onResume.
	 */
	int page = 1;

	Context activityContext = this;
	/**
	 * Created while the activity is being constructed on the main thread, so it is bound to that
	 * thread's looper.
	 */
	Handler handler6 = new UserWhiteListHandler(this);

	@Override
	void initView() {
		setContentView(R.layout.activity_user_whitelist);

		findViewById(R.id.tv_whitelist_set).setOnClickListener(this);
		whiteListView = (PullToRefreshListView) findViewById(R.id.lv_whitelist_vipwhite);
		noWhiteLayout = (LinearLayout) findViewById(R.id.ll_whitelist_nowhite);
		addVipLayout = (LinearLayout) findViewById(R.id.ll_whitelist_addvip);
		dialogHint = (TextView) findViewById(R.id.tv_user_whitelist_dialog);
		addButton = (Button) findViewById(R.id.bt_whitelist_add);

		addVipLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);

		// Long-press is set on the inner ListView from getRefreshableView, because the
		// pull-to-refresh wrapper is not itself a ListView.
		whiteListView
				.setOnRefreshListener(new UserWhiteListRefreshListener(this));
		((ListView) whiteListView.getRefreshableView())
				.setOnItemLongClickListener(new UserWhiteListLongClickListener(
						this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		loadWhiteList();
	}

	final void startSlideDownAnim() {
		// Loads a new Animation on each call; with fillAfter set, dialogHint stays at the end
		// position after the 1000 ms run.
		slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down_in); // 载入动画
		slideDownAnim.setDuration(1000); // 设置动画持续时间
		slideDownAnim.setFillAfter(true);
		dialogHint.startAnimation(slideDownAnim); // 开始动画
	}

	final void startSlideOnAnim() {
		// Same pattern as startSlideDownAnim with the slide_on_in animation; starting it replaces
		// any animation running on dialogHint.
		slideOnAnim = AnimationUtils.loadAnimation(this, R.anim.slide_on_in); // 载入动画
		slideOnAnim.setDuration(1000);
		slideOnAnim.setFillAfter(true);
		dialogHint.startAnimation(slideOnAnim);
	}

	/** 在后台开线程 */
	final void runInBackground() {
		// Starts a new thread on every call, running WhiteListBackgroundTask with this activity.
		new Thread(new WhiteListBackgroundTask(this)).start();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_whitelist_set:
			finish();
			break;
		// The add-VIP area and the add button both open NeedAddWhiteListActivity.
		case R.id.ll_whitelist_addvip:
			intent = new Intent(this, NeedAddWhiteListActivity.class);
			break;
		case R.id.bt_whitelist_add:
			intent = new Intent(this, NeedAddWhiteListActivity.class);
			break;

		default:
			break;
		}
		if (null != intent)
			startActivity(intent);
	}

	@Override
	void initData() {
		whiteListAdapter = new WhiteListAdapter(whiteList, this);
		whiteListView.setAdapter(whiteListAdapter);
		// Only this first load shows the loading dialog; the reloads from onResume do not.
		loadingDialog.show();
		loadWhiteList();
	}

	/** 从服务器获取白名单列表 */
	final void loadWhiteList() {
		RequestParams params = new RequestParams();
		// page goes out as a decimal string; for example, page 2 is sent as "2".
		params.put("page", page + "");
		NetworkUtil.sendRequest(context, "http://mapp.shop.example/Bapp2_4/getWhiteList", params,
				new UserWhiteListCallback(this));
	}

	/** 从服务器删除白名单列表 */
	final void deleteWhiteList(WhiteListBean bean) {
		RequestParams params = new RequestParams();
		// The bean's fans_id is sent as userid, and the bean itself goes to
		// WhiteListDeleteCallback along with this activity.
		params.put("userid", bean.getFans_id());
		NetworkUtil.sendRequest(getApplicationContext(),
				"http://mapp.shop.example/Bapp2_4/deleteWhiteList", params,
				new WhiteListDeleteCallback(this, bean));
	}
}

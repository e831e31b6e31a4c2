/*
 * Lists the user privilege rules, lets the user add a rule through a dialog with two pickers, and
 * deletes a rule on long press. A single dialog view is inflated in initView, where its pickers
 * and buttons are wired, and createDialog later installs that same view. The picker listeners
 * therefore feed count and discount, which saveRule posts. initData attaches the adapter and then
 * calls loadPrivileges. Refresh, add and delete replies are handled by separate listener and
 * callback classes that each receive this activity.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.UserPrerogativeAdapter;
import com.velrania.hotshops.bean.UserPrerogative;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.view.PickerView1;
import com.velrania.hotshops.view.PickerView2;

import java.util.ArrayList;
import java.util.List;

/*
 * 有关用户特权设定界面
 */
public class PrivilegedSetupActivity extends BaseActivity {
	String TAG = "PrivilegedSetupActivity";

	PullToRefreshListView pullListView;
	ScrollView scrollView;

	Context context;

	Dialog addRuleDialog;
	private TextView okButton, cancelButton;
	private PickerView1 countPicker;
	private PickerView2 discountPicker;
	private View dialogView;

	List<UserPrerogative> rules;
	UserPrerogativeAdapter adapter;
	String count, discount;// 列表中的满XX与享yy折

	/**
	 * This runs before onCreate, so context simply holds the activity object itself. rules starts
	 * empty, and count and discount start as empty strings, which saveRule treats as "nothing
	 * picked".
	 */
	public PrivilegedSetupActivity() {
		rules = new ArrayList<UserPrerogative>();
		count = "";
		discount = "";
		context = this;
	}

	// 获取布局文件中的控件并进行相应的监听[新增按钮,相应的增添dialog,listview与item长按事件]
	@Override
	void initView() {
		setContentView(R.layout.activity_userprerogativesetting);

		findViewById(R.id.tv_userprerogativesetting_back).setOnClickListener(this);
		findViewById(R.id.tv_userprerogativesetting_add).setOnClickListener(this);

		// Inflated once with no parent, so that this view, and the pickers and buttons found in
		// it, can be handed to the dialog in createDialog.
		dialogView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_addrule, null);
		countPicker = (PickerView1) dialogView.findViewById(R.id.pv_addrule_count);
		discountPicker = (PickerView2) dialogView.findViewById(R.id.pv_addrule_discount);
		okButton = (TextView) dialogView.findViewById(R.id.tv_addrule_alert_ok);
		cancelButton = (TextView) dialogView.findViewById(R.id.tv_addrule_alert_cancle);

		scrollView = (ScrollView) findViewById(R.id.sl_userprerogativesetting_n);
		pullListView = (PullToRefreshListView) findViewById(R.id.lv_userprerogativesetting_pricileged);

		okButton.setOnClickListener(new ConfirmHideClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener2(this));
		pullListView.setOnRefreshListener(new RefreshListener(this));
		((ListView) pullListView.getRefreshableView()).setOnItemLongClickListener(new PrerogativeLongClickListener(this));
	}

	@Override
	void initData() {
		// 初始化adapter数据,设置适配器
		adapter = new UserPrerogativeAdapter(this, rules);
		// rules is handed to the adapter here, before any data is requested.
		pullListView.setAdapter(adapter);

		initPickers();
		createDialog();

		// The loading dialog is shown before the list request goes out.
		loadingDialog.show();
		loadPrivileges();
	}

	// 根据特权的id发送删除请求
	final void deletePrivilege(final UserPrerogative prerogative) {
		RequestParams params = new RequestParams();
		// Only the rule's id is sent; DeletePrerogativeCallback gets this activity to handle the
		// reply.
		params.put("id", prerogative.getId());
		NetworkUtil.sendRequest(context, "http://api.shop.example/Bapp2_4/deleteUserPrivileges", params, new DeletePrerogativeCallback(this));
	}

	// 数据选择器事件监听
	private void initPickers() {
		countPicker.setOnSelectListener(new CountPickerListener(this));
		discountPicker.setOnSelectListener(new DiscountPickerListener(this));
		// Both pickers start at their first entry. Whether that reports a value to the listeners
		// depends on the picker classes, so saveRule still supplies defaults for empty fields.
		countPicker.setSelected(0);
		discountPicker.setSelected(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_userprerogativesetting_back:
			finish();
			break;
		case R.id.tv_userprerogativesetting_add:
			addRuleDialog.show();
			break;
		default:
			break;
		}
	}

	// 保存规则 点击事件
	final void saveRule() {
		RequestParams params = new RequestParams();

		// Defaults apply when no pick was reported. With both fields empty the request carries
		// count=99 and discount=9.5, and those values stay in the fields for later saves.
		if (count.equals("")) {
			count = "99";
		}
		if (discount.equals("")) {
			discount = "9.5";
		}

		params.put("count", count);
		params.put("discount", discount);
		
		LogUtil.debug(TAG, "discount="+discount);

		NetworkUtil.sendRequest(this, "http://api.shop.example/Bapp2_4/setUserPrivileges", params, new AddPrerogativeCallback(this));
	}

	final void loadPrivileges() {
		// No parameters are posted, so the whole rule list is fetched on every call.
		NetworkUtil.sendRequest(this, "http://api.shop.example/Bapp2_4/getAllUserPrivileges", null, new PrerogativeListCallback(this));
	}

	private void createDialog() {
		addRuleDialog = DialogFactory.createMarginDialog(this, R.layout.alert_dialog_addrule);
		// The factory builds its dialog from the layout id, and the content is then replaced with
		// dialogView, so the pickers and buttons wired in initView are the ones shown.
		// createDialog must therefore run after initView.
		addRuleDialog.setContentView(dialogView);
	}
}

/*
 * Runs the merchant's marketing screen, with a paged coupon list and a paged message list fed by
 * network requests whose handlers are handed this activity. The adapters read the coupons and
 * messages fields directly. releaseStatus, shared by the click handling and the coupon rows,
 * decides whether release opens the publish dialog or a rest notice. initData resets both page
 * counters and loads activity info, while onResume reloads the marketing status each time the
 * screen returns. A title popup and a release dialog hand their buttons to listener classes that
 * receive this activity and the popup or dialog.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Coupon;
import com.velrania.hotshops.bean.VipMessage;
import com.velrania.hotshops.util.DensityUtil;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

public class VipActivity extends BaseActivity {
	protected static final String TAG = "VipActivity";

	ListView messageList;
	ListView couponList;
	
	TextView releaseText;
	TextView titleText;
	LinearLayout couponLayout;
	/**
	 * Backing data for the adapters, which read it on every getCount and getView call, so changes
	 * appear only after the adapter is told to refresh.
	 */
	ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	ArrayList<VipMessage> messages = new ArrayList<VipMessage>();
	
	MessageAdapter messageAdapter;
	CouponAdapter couponAdapter;
	
	/**
	 * Starts at 0, the value treated as not releasable, so until it changes a release tap shows
	 * the rest notice and coupon rows show the non-editable icon.
	 */
	int releaseStatus;
	String nextReleaseDate;
	String lastReleaseDate;

	int tabIndex;
	int pendingTabIndex;
	
	/**
	 * Page counters start at 1; initData puts both back to 1 before loading.
	 */
	int couponPage = 1;
	int messagePage = 1;
	
	int couponPageSize = 1;
	int messagePageSize = 3;
	
	@Override
	void initData() {
		couponPage = 1;
		messagePage = 1;
		loadActivityInfo();
	}
	
	/**
	 * Sends no parameters; the reply is handled by MarketingStatusHandler with this activity.
	 */
	final void loadMarketingStatus() {
		NetworkUtil.sendRequest(this, "http://mapp.store-app.example/businessData/marketingstatus", null, new MarketingStatusHandler(this));
	}
	
	/**
	 * The page sent comes from messagePage, not from index; index and flag only travel to
	 * MessageListHandler.
	 */
	final void loadMessages(int index, boolean flag) {
		RequestParams params = new RequestParams();
		params.put("page", messagePage + "");
		NetworkUtil.sendRequest(this, "http://mapp.store-app.example/businessData/msgList", params, new MessageListHandler(this, index, flag));
	}

	/**
	 * Unlike loadMessages, the page sent is the index argument, and the coupon-status filter goes
	 * along as well; all three arguments reach CouponListHandler.
	 */
	final void loadCoupons(int status, int index, boolean flag) {
		RequestParams params = new RequestParams();
		params.put("status", status + "");
		params.put("page", index + "");
		NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.store-app.example/businessData/couponList", params, new CouponListHandler(this, status, index, flag));
	}

	/**
	 * Only the coupon list gets its adapter here; both lists get item-click and scroll listeners
	 * holding this activity.
	 */
	@Override
	void initView() {
		setContentView(R.layout.activity_vip);
		findViewById(R.id.tv_vip_call).setOnClickListener(this);
		
		messageList = (ListView) findViewById(R.id.lv_vip_message);
		couponLayout = (LinearLayout) findViewById(R.id.ll_vip_coupon);
		releaseText = (TextView) findViewById(R.id.tv_vip_release);
		releaseText.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.tv_vip_title);
		titleText.setOnClickListener(this);
		
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.rg_vip);
        tabGroup.setOnCheckedChangeListener(new VipTabCheckListener(this));
        
		couponList = (ListView) findViewById(R.id.lv_vip_coupon);
		
		couponAdapter = new CouponAdapter();
		couponList.setAdapter(couponAdapter);
		couponList.setOnItemClickListener(new VipCouponItemClickListener(this));
		couponList.setOnScrollListener(new CouponScrollListener(this));
		
		messageList.setOnItemClickListener(new MessageItemClickListener(this));
		messageList.setOnScrollListener(new MessageScrollListener(this));
	}

	/**
	 * A release tap branches on releaseStatus: 0 shows the rest dialog with the last and next
	 * release dates, and any other value shows the publish choices.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_vip_call:
			showContactDialog();
			break;
			
		case R.id.tv_vip_title:
			showTitleMenu();
			break;
			
		case R.id.tv_vip_release:
			if(releaseStatus == 0) { //不可发布
				showReleaseRestDialog();
			} else {
				showReleaseDialog();
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The positive button goes to ReleaseConfirmListener; the cancel button has no listener, so it
	 * only closes the dialog.
	 */
	private void showContactDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("优店服务");
		builder.setMessage("优惠券上写什么？如何发布优惠券？\n我的店能做什么营销活动？我的店适合做什么活动？\n\n或有任何疑问请告诉优店，优店将竭诚为您服务");
		builder.setPositiveButton("免费申请服务", new ReleaseConfirmListener(this));
		builder.setNegativeButton("取消", null);
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private void showLastReleaseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("上次发布日\n" + lastReleaseDate + "\n\n下次可发布日\n" + nextReleaseDate + "\n\n可发布日系统会提示您");
		TextView titleText = new TextView(getApplicationContext());
		titleText.setText("优惠发布休眠中");
		titleText.setGravity(Gravity.CENTER);
		builder.setCustomTitle(titleText);
		builder.setPositiveButton("我知道了", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	private void showReleaseRestDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("优惠发布休眠中");
		// The dates are concatenated as stored, so a field that is still null prints as the text
		// null.
		builder.setMessage("上次发布日\n" + lastReleaseDate + "\n\n下次可发布日\n" + nextReleaseDate + "\n\n可发布日系统会提示您");
		builder.setPositiveButton("我知道了", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Plain Dialog holding one centred TextView; its padding is in raw pixels, not dp, and tapping
	 * outside dismisses it.
	 */
	void showRestDialog() {
		
		Dialog dialog = new Dialog(this, R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);
		TextView textView = new TextView(getApplicationContext());
		textView.setBackgroundResource(R.drawable.shape_corner_four);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(60, 20, 60, 20);
		textView.setTextColor(Color.BLACK);
		textView.setText("优惠发布休眠中\n\n上次发布日\n" + lastReleaseDate + "\n\n下次可发布日\n" + nextReleaseDate + "\n\n可发布日系统会提示您");
		dialog.setContentView(textView);
		dialog.show();
	}

	/**
	 * Each button listener receives the dialog itself along with this activity.
	 */
	private void showReleaseDialog() {
		Dialog dialog = DialogFactory.createDialog(this, R.layout.alert_dialog_vip_release);
		dialog.findViewById(R.id.bt_dialog_vip_release_coupon).setOnClickListener(new ReleaseCouponClickListener(this, dialog));
		dialog.findViewById(R.id.bt_dialog_vip_release_message).setOnClickListener(new ReleaseMessageClickListener(this, dialog));
		dialog.findViewById(R.id.bt_dialog_vip_release_cancel).setOnClickListener(new ReleaseCancelClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * The width is 150 dp converted to pixels. The popup is focusable and is placed 72 dp below
	 * the top of the window, centred, with titleText only supplying the window token.
	 */
	private void showTitleMenu() {
		View view = View.inflate(getApplicationContext(),R.layout.title_vip, null);
		final PopupWindow window = new PopupWindow(view,DensityUtil.dpToPx(getApplicationContext(), 150), LayoutParams.WRAP_CONTENT, true);
		view.findViewById(R.id.tv_title_vip_coupon).setOnClickListener(new TitleCouponClickListener(this, window));
		view.findViewById(R.id.tv_title_vip_message).setOnClickListener(new TitleMessageClickListener(this, window));
		
		// A background drawable is set because a PopupWindow without one does not dismiss on
		// outside touches on older Android versions.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		window.setBackgroundDrawable(dw);
		window.showAtLocation(titleText, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dpToPx(getApplicationContext(), 72));
	}

	/**
	 * The status request is issued before super.onResume on every return to the screen, not only
	 * on the first start.
	 */
	@Override
	protected void onResume() {
		loadMarketingStatus();
		super.onResume();
	}
	
	final void loadActivityInfo() {
		NetworkUtil.sendRequest(this, "http://mapp.store-app.example/businessData/Activityinfo", null, new ActivityInfoHandler(this));
	}

	/**
	 * Inflates a fresh row on each getView and ignores convertView, so rows are never recycled;
	 * getItem returns the position, not the message.
	 */
	class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VipMessage message = messages.get(position);
			View view = View.inflate(getApplicationContext(), R.layout.item_vip_message, null);
			TextView dateText = (TextView) view.findViewById(R.id.tv_item_vip_message_date);
			TextView contentText = (TextView) view.findViewById(R.id.tv_item_vip_message_content);
			dateText.setText("发布日：" + message.getDate());
			contentText.setText(message.getContent());
			
			return view;
		}
		
	}
	
	/**
	 * The private constructor still lets the enclosing activity create it, as initView does.
	 */
	class CouponAdapter extends BaseAdapter {
		private CouponAdapter() {}

		@Override
		public int getCount() {
			return coupons.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Rows are recycled through CouponViewHolder, so the six findViewById lookups happen only
		 * when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Coupon coupon = coupons.get(position);
			CouponViewHolder holder;
			
			if(convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_coupon, parent,false);
				
				holder = new CouponViewHolder();
				holder.editImage = (ImageView) convertView.findViewById(R.id.iv_item_coupon_edit);
				holder.statusText = (TextView) convertView.findViewById(R.id.tv_item_coupon_status);
				holder.dateText = (TextView) convertView.findViewById(R.id.tv_item_coupon_date);
				holder.numText = (TextView)convertView.findViewById(R.id.tv_item_coupon_num);
				holder.scopeText = (TextView) convertView.findViewById(R.id.tv_item_coupon_scope);
				holder.itemTitleText = (TextView) convertView.findViewById(R.id.tv_item_coupon_title);
				
				convertView.setTag(holder);
			} else {
				holder = (CouponViewHolder) convertView.getTag();
			}
			
			// The status string must be numeric or parseInt throws NumberFormatException; 0, 1 and
			// 2 map to the pending, published and expired labels.
			switch (Integer.parseInt(coupon.getStatus())) {
			case 0:
				holder.statusText.setText("待发布");
				break;
				
			case 1:
				holder.statusText.setText("已发布");
				break;
				
			case 2:
				holder.statusText.setText("已过期");
				break;

			default:
				break;
			}

			// Re-evaluated on every bind, so the icon follows the current releaseStatus once the
			// list redraws.
			if(releaseStatus == 0) {
				holder.editImage.setImageResource(R.drawable.coupon_unedit);
			} else {
				holder.editImage.setImageResource(R.drawable.coupon_edit);
			}

			holder.dateText.setText("有效期：" + coupon.getExpiryDate());
			holder.numText.setText("已验证张数：" + coupon.getValidateNum());

			String scope = coupon.getCondition();
			holder.scopeText.setText(scope);
			
			// An empty title falls back to the condition text, so the row then shows that text
			// twice.
			String title = coupon.getTitle();
			if(TextUtils.isEmpty(title)) {
				holder.itemTitleText.setText(scope);
			} else {
				holder.itemTitleText.setText(title);
			}

			return convertView;
		}

	}

	/**
	 * Caches one row's view lookups and is stored in that row's tag.
	 */
	private static class CouponViewHolder {
		ImageView editImage;
		TextView statusText;
		TextView dateText;
		TextView numText;
		TextView scopeText;
		TextView itemTitleText;
	}
}

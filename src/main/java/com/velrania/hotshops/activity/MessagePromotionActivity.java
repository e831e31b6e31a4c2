/*
 * Builds the screen where a merchant writes a push message, optionally attaches a coupon or
 * third-party link, picks an audience and publishes it. initView wires the views and routes every
 * tap to onClick. initData reads the launching intent's coupon extras, prefills the message box
 * and requests the audience list that TargetAdapter draws from targets. Publishing checks
 * serviceState, then publishState, then the text; the confirm dialog maps targetType to
 * pushCategory before sendPushMessage posts the text with shareUrl appended. The draft survives
 * relaunches through the "promessage" preference, which onDestroy writes and onResume reads back
 * into an empty box.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息促销
 */
public class MessagePromotionActivity extends BaseActivity {

	private TextView backView;
	
	protected static final String TAG = "MessagePromotionActivity";
	/**
	 * Backs TargetAdapter; getView reads it by row position, so it must be filled before notifying
	 * the adapter.
	 */
	List<TargetBean> targets = new ArrayList<>();
	private String messageContent; // 推送的内容
	/**
	 * Overwritten from targetType in showPushConfirmDialog just before the request is built, so
	 * any earlier value is never sent.
	 */
	int pushCategory; // 推送类别 0：全体会员，1：写字楼，2：综合体
	/**
	 * 0 or any other unhandled value means the whole membership; 1 and 2 read selectedTarget's
	 * name, so selectedTarget must be set first.
	 */
	int targetType = 0;
	int targetIndex;
	int targetCount;
	/**
	 * Only 0 leads to the confirm dialog and 2 to the phone helper; with the initial 3, tapping
	 * publish does nothing.
	 */
	int publishState = 3;
	private String couponExplain;
	int linkState = 0;
	/**
	 * Checked before publishState, so a blocked service shows its toast even when the text is
	 * empty.
	 */
	int serviceState = 0; // 1：服务未开通，2：冷却期
	/**
	 * Appended to the message text when sending; the clear-link tap resets it to empty.
	 */
	String shareUrl = "";
	/**
	 * The remaining-count label shows this minus the text length, e.g. a 150-character coupon text
	 * shows 50.
	 */
	int maxLength = 200;
	Context context = this;
	private String couponId;
	private Drawable unselectedDrawable;
	private Drawable selectedDrawable;
	/**
	 * Both the coupon picker and the third-party list are started with this code, so
	 * onActivityResult's case 0 handles results from either.
	 */
	private int selectRequestCode = 0;
	
	TextView shortLinkView;
	private TextView clearLinkView;
	TextView publishView;
	private ImageView dialogClearView;
	private Button dialogCancelButton;
	private Button dialogSaveButton;
	private String selectedExplain;
	EditText messageEdit;
	LinearLayout optionLayout;
	TextView remarkView;
	ListView targetListView;
	TextView remainingCountView;
	TargetAdapter targetAdapter;
	TargetBean selectedTarget;
	private TextView newLinkView;
	/**
	 * The row at this index gets the selected marker; 0 marks the first row until changed.
	 */
	int selectedPosition = 0;
	TextView thirdPartyView;
	Dialog linkDialog;

	@Override
	void initView() {
		setContentView(R.layout.activity_messagepromotion);
		
		backView = (TextView) findViewById(R.id.tv_include_public_title_back);
		remainingCountView = (TextView) findViewById(R.id.tv_messagepromotion_numlength);
		targetListView = (ListView) findViewById(R.id.lv_messagepromotion_radio);
		publishView = (TextView) findViewById(R.id.tv_include_public_title_text);
		remarkView = (TextView) findViewById(R.id.tv_messagepromotion_remark);
		optionLayout = (LinearLayout) findViewById(R.id.ll_messagepromotion_llout);
		messageEdit = (EditText) findViewById(R.id.et_activity_messagepromotion_promotionquan);
		newLinkView = (TextView) findViewById(R.id.b_activity_messagepromotion_newlink);
		shortLinkView = (TextView) findViewById(R.id.tv_activity_messagepromotion_shortlink);
		clearLinkView = (TextView) findViewById(R.id.tv_activity_messagepromotion_clear);
		
		backView.setText("APP促销");
		publishView.setText("发布");
		
		findViewById(R.id.tv_messagepromotion_selectcoupon).setOnClickListener(this);
		thirdPartyView = (TextView) findViewById(R.id.tv_messagepromotion_thirdparty);
		thirdPartyView.setOnClickListener(this);
		
		backView.setOnClickListener(this);
		newLinkView.setOnClickListener(this);
		shortLinkView.setOnClickListener(this);
		clearLinkView.setOnClickListener(this);
		publishView.setOnClickListener(this);
		
		// setCompoundDrawables draws nothing for a drawable without bounds, so both markers get
		// their minimum size here once and are reused for every row.
		selectedDrawable = getResources().getDrawable(R.drawable.radioselected);
		unselectedDrawable = getResources().getDrawable(R.drawable.notselected);
		selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
		unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
		
		initListeners();
	}

	private void initListeners(){
		targetListView.setOnItemClickListener(new PromotionItemClickListener(this));
		
		messageEdit.setOnFocusChangeListener(new PromotionHintFocusListener(this));
	}
	
	@Override
	void initData() {
		this.couponId = this.getIntent().getStringExtra("coupon_id");
		this.couponExplain = this.getIntent().getStringExtra("explain");
		shareUrl = this.getIntent().getStringExtra("couponUrl");
		// Without a coupon id the request later sends "0"; with one, the coupon text is prefilled
		// and a short link is requested for the passed share URL.
		if( TextUtils.isEmpty(this.couponId))
			this.couponId = "0";
		else {
			messageEdit.setText(this.couponExplain);
			
			int length = this.couponExplain.length();
			remainingCountView.setText(new StringBuilder(String.valueOf(maxLength - length)).toString());
			
			changeShareLink();
		}
		targetAdapter = new TargetAdapter();
		targetListView.setAdapter(targetAdapter);

		loadPushTargets();
		
		// Attached after the prefill above, so setting the coupon text does not reach this
		// watcher.
		messageEdit.addTextChangedListener(new MessageTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_messagepromotion_thirdparty:
			startActivityForResult(new Intent(context,MerchantsInformationListActivity.class), this.selectRequestCode);
			break;
		case R.id.b_activity_messagepromotion_newlink:
			showLinkEditDialog();
			break;
		case R.id.tv_activity_messagepromotion_shortlink:
			LogUtil.debug(TAG, shareUrl);
			openShareUrl();
			break;
		case R.id.tv_messagepromotion_selectcoupon:
			startActivityForResult(new Intent(this,SelectCouponActivity.class), this.selectRequestCode);
			break;
		case R.id.tv_activity_messagepromotion_clear:
			// Dropping the link hides it, re-enables typing and restores the input background;
			// padding is set after the background because setting a background resource can
			// replace the view's padding.
			shortLinkView.setVisibility(View.GONE);
			messageEdit.setEnabled(true);
			messageEdit.setBackgroundResource(R.drawable.shape_top_corner_no_top_lineinput);
			messageEdit.setPadding(4, 4, 4, 4);
			shareUrl = "";
			break;
		case R.id.tv_include_public_title_back:
			finish();
			break;
		case R.id.tv_include_public_title_text: // 立即推送
			// Order of checks: service state, then publishState, then the text itself, which needs
			// at least 6 characters ("hello" is refused, "hello!" passes).
			if( serviceState == 1 )
			{
				Toast.makeText(this, "服务未开通！", Toast.LENGTH_SHORT).show();
				return;
			}
			else if( serviceState == 2 )
			{
				Toast.makeText(this, "处于冷却期！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(  publishState == 0  )
			{
				this.messageContent = messageEdit.getText().toString();
				if( TextUtils.isEmpty(messageContent))
				{
					ToastUtil.showShort(getApplicationContext(), "请输入消息内容");
					return;
				}
				if( messageContent.length() < 6 )
				{
					ToastUtil.showShort(getApplicationContext(), "消息内容不能少于6个字");
					return;
				}
				this.showPushConfirmDialog();
			}
			else if( publishState == 2 )
			{ 
				StringUtil.callPhone(context);
			}
			break;
		}
	}

	private void openShareUrl(){
		Intent htmlIntent = new Intent(context,HtmlActivity.class);
		
		htmlIntent.putExtra("url", shareUrl);
		
		startActivity(htmlIntent);
	}
	
	protected void showPushConfirmDialog() {
		Dialog dialog = new Dialog(MessagePromotionActivity.this,
				R.style.AlertDialog);
		dialog.setCanceledOnTouchOutside(true);

		dialog.setContentView(R.layout.alert_dialog);
		TextView tv = (TextView) dialog.findViewById(R.id.tv_alert_content);

		// The branch also fixes pushCategory, so the category sent always matches the question the
		// user confirmed.
		switch (targetType) {
		case 1:
			pushCategory = 1;
			tv.setText("确定推送" + selectedTarget.getName() + "写字楼吗?");
			break;
		case 2:
			pushCategory = 2;
			tv.setText("确定推送" + selectedTarget.getName() + "综合体全体会员吗?");
			break;
		default:
			pushCategory = 0;
			tv.setText("确定推送全体会员吗?");
			break;
		}

		LogUtil.debug("MessagePromotionActivity", pushCategory+"MessagePromotionActivity"); 
		
		View cancle = dialog.findViewById(R.id.bt_alert_cancle);
		cancle.setOnClickListener(new DismissClickListener(this,dialog));

		View ok = dialog.findViewById(R.id.bt_alert_ok);
		ok.setOnClickListener(new DismissAndSubmitListener(this,dialog));

		dialog.show();
	}

	final void sendPushMessage(){
		// Guards the concatenation below: a null shareUrl would otherwise add the literal text
		// "null" to the message.
		if (StringUtil.isEmpty(shareUrl))
			shareUrl = "";
		
		RequestParams params = new RequestParams();
		// Message and link go as one string, e.g. "Sale today " plus the short link.
		params.put("content", messageContent+shareUrl);
		params.put("category", pushCategory + "");
		params.put("couponid", couponId);	
		loadingDialog.show();
		NetworkUtil.sendRequest(this.getApplicationContext(), "http://app.shopserver.example/BusinessData/setPushMessage", params,
				new SendCouponCallback(this));
	}

	final void loadPushTargets(){
		// initData can already have shown the dialog through changeShareLink, so it is shown only
		// when not yet visible.
		if( !loadingDialog.isShowing() )
		loadingDialog.show();
		NetworkUtil.sendRequest(this, "http://app.shopserver.example/BusinessData/getPushMessage", null, new TargetDataCallback(this));
	}

	
	/**
	 * Parses the HTML, then rebuilds the text so each link range carries a MerchantLinkSpan, a
	 * 15dp size and a blue color instead of its URLSpan; tapping a link therefore calls the phone
	 * helper rather than opening the address.
	 */
	final void setHtmlLinkText(String htmlStr,TextView tv){
        CharSequence htmlString = Html.fromHtml(htmlStr);
        tv.setText(htmlString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			final int end = text.length();

			Spannable sp = (Spannable) tv.getText();

			URLSpan urls[] = sp.getSpans(0, end, URLSpan.class);

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// The builder copied the original spans, including the URLSpans; clearing them leaves
			// only the spans added below, while positions are still read from sp.
			style.clearSpans();

			for (URLSpan url : urls) {
				MerchantLinkSpan myURLSpan = new MerchantLinkSpan();

				style.setSpan(
						myURLSpan,
						sp.getSpanStart(url),
						sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				style.setSpan(
						new AbsoluteSizeSpan(15,true),
						sp.getSpanStart(url),
						sp.getSpanEnd(url),
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				
				style.setSpan(
						new ForegroundColorSpan(Color.parseColor("#00a0e9")),
						sp.getSpanStart(url),
						sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			// Works only because the link movement method was set above; without it the clickable
			// spans would not receive taps.
			tv.setText(style);
		}

	}
	
	
	@Override
	protected void onResume() {
		// Reloads the third-party list on every return to the screen, without a loading dialog.
		loadThirdPartyList();
		
		String msg = preferences.getString("promessage", "");
		if( !TextUtils.isEmpty(msg) )
			{
			String s = messageEdit.getText().toString();
			// The saved draft only fills an empty box, so coupon text set by initData or by a
			// picker result, which arrives before onResume, is kept.
			if( TextUtils.isEmpty(s))
				messageEdit.setText(msg);
			}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Whatever is in the box on destruction becomes the draft; commit writes it synchronously.
		messageContent = messageEdit.getText().toString();
		preferences.edit().putString("promessage", messageContent).commit();
	}
	
	/**
	 * Row text depends on target_type: 3 is the shop's own members, 1 and 2 name the target; the
	 * marker follows selectedPosition.
	 */
	class TargetAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return targets.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TargetBean cb = targets.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_releasepreview_text, null);
			}
			TextView tv = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_releasepreview_all);
			if( cb.getTarget_type() == 3)
				{
				tv.setText("发送到本店全体会员(冷却期1天)");
				}
			if( cb.getTarget_type() == 1 )
			{
				tv.setText("发送到"+cb.getName()+"全体用户(冷却期7天)");
			}
			if( cb.getTarget_type() == 2 )
			{
				tv.setText("发送到"+cb.getName()+"全体用户(冷却期7天)");
			}
			
			// Both branches set the marker because recycled rows keep whatever drawable they
			// showed before.
			if (selectedPosition == position) {
					tv.setCompoundDrawables(selectedDrawable, null, null, null);
					
			} else {
				tv.setCompoundDrawables(unselectedDrawable, null, null, null);
			}

			return convertView;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled results; an empty couponid becomes "0", and the short link is only
		// re-requested when a share URL came back, after resetting linkState to 0.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 0:
				selectedExplain = data.getStringExtra("explain");
				shareUrl = data.getStringExtra("shareurl");
				couponId = TextUtils.isEmpty(data.getStringExtra("couponid")) ? "0" : data.getStringExtra("couponid"); // 第三方商品不带优惠券
				if (!TextUtils.isEmpty(shareUrl)) {
					linkState = 0;
					changeShareLink();
				}
				// The picked item's text always replaces the current message, even when the picker
				// returned no link.
				messageEdit.setText(selectedExplain);
				break;

			default:
				break;
			}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends type "1" with the current shareUrl; the reply goes to NoticeCallback with this
	 * activity, behind the loading dialog.
	 */
	final void changeShareLink(){
		RequestParams params = new RequestParams();
		params.put("type", "1");
		params.put("url", shareUrl);
		loadingDialog.show();
		NetworkUtil.sendRequest(context, "http://app.shopserver.example/Bapp2_4/ChangeLink", params, new NoticeCallback(this));
	}
	
	/**
	 * A new dialog is built on each tap and kept in linkDialog and dialogLinkEdit so the
	 * listeners, which only receive the activity, can reach it; it starts with the current link
	 * when there is one.
	 */
	protected void showLinkEditDialog(){
		
		linkDialog = new Dialog(MessagePromotionActivity.this, R.style.AlertDialog);
		linkDialog.setCanceledOnTouchOutside(true);

		linkDialog.setContentView(R.layout.alert_dialog_net_address_edit);
		dialogClearView = (ImageView) linkDialog.findViewById(R.id.iv_dialog_net_edit_clear);
		dialogCancelButton = (Button) linkDialog.findViewById(R.id.bt_dialog_net_edit_cancel);
		dialogSaveButton = (Button) linkDialog.findViewById(R.id.bt_dialog_net_edit_save);
		dialogLinkEdit = (EditText) linkDialog.findViewById(R.id.et_dialog_net_edit);
		
		if( !StringUtil.isEmpty(shareUrl))
			dialogLinkEdit.setText(shareUrl);

		dialogClearView.setOnClickListener(new ClearTextListener(this));
		dialogCancelButton.setOnClickListener(new PromotionDialogDismissListener(this));
		dialogSaveButton.setOnClickListener(new PromotionUrlConfirmListener(this));
		dialogLinkEdit.setOnLongClickListener(new PromotionPasteLongClickListener(this));
		
		linkDialog.show();
		
	}

	EditText dialogLinkEdit;
	/**
	 * Requests only the first page of the third-party list.
	 */
	final void loadThirdPartyList(){
		RequestParams params = new RequestParams();
		params.put("page","1");
		NetworkUtil.sendRequest(context, "http://app.shopserver.example/Bapp2_4/getThirdpartyList", params, new PromotionDataCallback(this));
	}
	
	/**
	 * Disabling both blocks taps and switches the text to a muted color, so the state is visible
	 * as well as enforced.
	 */
	final void setPublishEnabled(boolean isClickable){
		if(isClickable){
			publishView.setClickable(true);
			publishView.setTextColor(Color.WHITE);
		}else{
			publishView.setClickable(false);
			publishView.setTextColor(0xffed8473);
		}
	}
	
	
	/**
	 * Every link produced by setHtmlLinkText shares this action, whatever its URL was.
	 */
	private class MerchantLinkSpan extends ClickableSpan {
		@Override
		public void onClick(View widget) {
			StringUtil.callPhone(context);
		}
	}
}

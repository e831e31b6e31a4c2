/*
 * Lets a shop compose an SMS, pick one recipient group from a list and submit it. initView wires
 * the views, a 131-limit length filter and the click listeners. initData fills the text either
 * from coupon data in the intent, which locks the field, or from a draft saved in preferences.
 * Every onResume requests send-number data through ReleaseDataCallback, and when the adapter draws
 * the selected row it copies that row's send number into sendCount and picks a display state from
 * auditStatus, remainCount and sendCount. Publishing validates the text, checks minCount and shows
 * a confirmation dialog; sendMessage posts the request and clears canSend.
 */
package com.velrania.hotshops.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Coupon;
import com.velrania.hotshops.bean.TargetBean;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.DoubleWidthLengthFilter;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReleasePreviewActivity extends BaseActivity {

    protected static final String TAG = "ReleasePreviewActivity";
    private TextView sendButton;
    private TextView titleView;
    EditText contentEdit;
    ListView radioList;
    Context context = this;
    int defaultType = 3;
    List<TargetBean> targets = new ArrayList<TargetBean>();
    /**
     * Index into targets of the row drawn as selected. getView compares each position with it to
     * pick the icon, show the explanation line and take sendCount from that row.
     */
    int selectedPosition = 0;
    TargetAdapter adapter;
    TargetBean selectedTarget;
    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    int pendingCount = 0;
    /**
     * Overwritten with the selected target's send number every time getView draws the selected
     * row. It is shown in the info text and the confirm dialog, and sent as sendnumber.
     */
    int sendCount = 0;
    /**
     * sendMessage clears this before its request, and the publish handler returns at once while it
     * is false, so repeated taps cannot start a second submit.
     */
    boolean canSend = true;
    /**
     * Minimum number of recipients: showSendConfirmDialog refuses to open the dialog when
     * sendCount is below this value.
     */
    int minCount = 0;
    /**
     * Records the state getView last chose for the selected row. STATE_NONE is never stored here.
     */
    private int lastState = 2;
    private TextView buyButton;
    private TextView infoText;
    private TextView warnText;

    private String couponId;

    private String explain;

    private String couponTitle;

    private String expiryDate;

    /**
     * Display states for updateStateView. getView checks them in a fixed order: under review, then
     * quota exhausted, then enough balance, then short balance.
     */
    private static final int STATE_QUOTA_EXHAUSTED = 0;
    private static final int STATE_BALANCE_SHORT = 1;
    private static final int STATE_PARTIAL_SEND = 2;
    private static final int STATE_UNDER_REVIEW = 3;
    private static final int STATE_NONE = 4;
    /**
     * Trimmed text captured when publish is pressed. sendMessage sends this snapshot, so edits
     * made while the confirm dialog is open are not sent.
     */
    private String messageContent;
    int pendingSendTotal;
    int category;
    /**
     * Remaining message quota. getView compares it with sendCount, and the info text shows both
     * numbers.
     */
    int remainCount;
    /**
     * getView treats 0 as still under review, which wins over every quota check.
     */
    int auditStatus;

    @Override
    @SuppressLint("ResourceAsColor")
    void initView() {
        setContentView(R.layout.activity_releasepreview);
        contentEdit = (EditText) findViewById(R.id.et_releasepreview_content);
        radioList = (ListView) findViewById(R.id.lv_releasepreview_radio);
        sendButton = (TextView) findViewById(R.id.tv_include_public_title_text);
        titleView = (TextView) findViewById(R.id.tv_include_public_title_back);
        buyButton = (TextView) findViewById(R.id.tv_releasepreview_buy);
        infoText = (TextView) findViewById(R.id.tv_message_number_info);
        warnText = (TextView) findViewById(R.id.tv_message_number_info_warn);

        findViewById(R.id.tv_releasepreview_help).setOnClickListener(this);

        sendButton.setText("发布");
        titleView.setText("发送短信");
        sendButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // Caps the content field with DoubleWidthLengthFilter at 131. ReleaseLengthCallback
        // receives this activity through the filter's listener.
        DoubleWidthLengthFilter filter = new DoubleWidthLengthFilter(131);
        filter.setListener(new ReleaseLengthCallback(this));
        contentEdit.setFilters(new InputFilter[] { filter });

        selectedIcon = this.getResources().getDrawable(R.drawable.radioselected); // 选中发送短信
        // 的时 图标
        unselectedIcon = this.getResources().getDrawable(R.drawable.notselected);
        // Bounds are required because setCompoundDrawables, used in getView, draws nothing for a
        // drawable without bounds. Each icon is given its minimum size.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(),
                selectedIcon.getMinimumHeight());
        unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(),
                unselectedIcon.getMinimumHeight());
        radioList.setOnItemClickListener(new TargetItemClickListener(this));
        contentEdit.setOnFocusChangeListener(new HintFocusListener(this));
        // Publishing starts disabled; only getView, through updateStateView, can enable it. This
        // must come after setOnClickListener, because attaching a listener makes the view
        // clickable again.
        setSendEnabled(false);
    }

    @Override
    void initData() {
        // Coupon fields can arrive as four separate extras. A serialized Coupon extra, when
        // present, overrides all four.
        couponId = getIntent().getStringExtra("coupon_id");
        explain = getIntent().getStringExtra("explain");
        couponTitle = getIntent().getStringExtra("title");
        expiryDate = getIntent().getStringExtra("expirydate");
        Coupon coupon = (Coupon) getIntent().getSerializableExtra("coupon"); // ReleaseCoupon 编辑好的优惠券
        if (coupon != null) {
            // A coupon with an empty id is sent as "0", the same id used for plain messages.
            couponId = TextUtils.isEmpty(coupon.getId()) ? "0" : coupon.getId();
            explain = coupon.getExplain();
            couponTitle = coupon.getTitle();
            expiryDate = coupon.getExpiryDate();
        }
        LogUtil.debug(TAG, couponId + "_____" + explain);
        String message = preferences.getString("message", "");
        // Without a coupon id, the id becomes "0" and a saved draft, if any, refills the editable
        // field. With a coupon, the field shows title, explain and expiry joined by commas and is
        // made non-focusable; onDestroy uses that flag to skip saving a draft.
        if(TextUtils.isEmpty(couponId)){
            couponId="0";
            if (!TextUtils.isEmpty(message)) {contentEdit.setText(message);}
        }else{
            contentEdit.setText(couponTitle+","+explain+","+expiryDate);
            contentEdit.setFocusable(false);
        }

        // targets is still empty here, so the list shows no rows until it is filled and redrawn.
        adapter = new TargetAdapter();
        radioList.setAdapter(adapter);
    }

    /**
     * Shows the loading dialog and requests the send-number data with no parameters. onResume
     * calls it, so the counts are fetched again each time the screen returns, for example from
     * SmsToBuyActivity.
     */
    final void loadSendNumber() {
        loadingDialog.show();
        NetworkUtil.sendRequest(this, "http://api.shopserver.example/businessData/sendPeopleNum", null,
                new ReleaseDataCallback(this));
    }

    static class ViewHolder {
        TextView contentText;
        TextView explainText;
    }

    /**
     * Renders the HTML, then replaces every URLSpan with a PhoneLinkSpan plus a 14dp size span and
     * a color span over the same range. Tapping the link then calls StringUtil.callPhone instead
     * of following the href. LinkMovementMethod is what delivers taps to the ClickableSpan.
     */
    private void applyLinkStyle(String texts, TextView view) {
        view.setText(Html.fromHtml(texts));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The builder copies the URLSpans from fromHtml. Clearing them keeps the default link
            // action from running alongside PhoneLinkSpan, and also drops any other spans fromHtml
            // produced.
            style.clearSpans();// should clear old spans
            // Start and end are read from sp, the view's original text, because the builder no
            // longer has the URLSpans.
            for (URLSpan url : urls) {
                PhoneLinkSpan myURLSpan = new PhoneLinkSpan();
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new AbsoluteSizeSpan(14, true), sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#00a0e9")),
                        sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            view.setText(style);
        }
    }

    private class PhoneLinkSpan extends ClickableSpan {
        public PhoneLinkSpan(){

        }
        @Override
        public void onClick(View widget) {
            StringUtil.callPhone(context);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_releasepreview_help:
                Intent intent = new Intent(this, IntroductionStudyActivity.class);
                intent.putExtra("index", 5);
                startActivity(intent);
                break;
            case R.id.tv_releasepreview_buy:
                Intent intent2 = new Intent(context, SmsToBuyActivity.class);
                // Resets the shared static default price in ApiConstants before opening the
                // purchase screen.
                ApiConstants.defaultPrice = "0.00";

                startActivity(intent2);
                break;
            case R.id.tv_include_public_title_back:
                finish();
                break;
            case R.id.tv_include_public_title_text:// 发布
                if (!canSend) {
                    return;
                }
                // The text is trimmed, so whitespace-only content counts as empty. The length
                // check counts chars: "hello" (5) is rejected and a 6-char text passes.
                messageContent = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(messageContent)) {
                    ToastUtil.showShort(getApplicationContext(), "请输入消息内容");
                    return;
                }
                if (messageContent.length() < 6) {
                    ToastUtil.showShort(getApplicationContext(), "消息内容不能少于6个字");
                    return;
                }
                showSendConfirmDialog();

                break;
        }
    }

    /**
     * Posts the content, category as a string, couponId ("0" for plain messages) and sendCount.
     * canSend is cleared before the request, so the publish handler ignores taps while it runs.
     */
    final void sendMessage() {
        canSend = false;
        RequestParams params = new RequestParams();
        params.put("content", messageContent);
        params.put("category", category + "");
        params.put("couponid", couponId);
        params.put("sendnumber", sendCount);
        loadingDialog.show();
        NetworkUtil.sendRequest(getApplicationContext(), "http://api.shopserver.example/businessData/issueMsg2", params,
                new ReleaseSubmitCallback(this));
    }

    @Override
    protected void onResume() {
        // Refreshes the counts before the base class resumes. Each call also shows the loading
        // dialog again.
        loadSendNumber();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only free-text mode saves a draft, because the coupon path made the field non-focusable.
        // The text is stored untrimmed and is what initData restores next time.
        if (contentEdit.isFocusable()) {
            String message = contentEdit.getText().toString();
            preferences.edit().putString("message", message).commit();
        }
        super.onDestroy();
    }

    /**
     * Sets the warning and info texts, the buy button's look and whether publish is enabled. Each
     * state sets only the views it names, so views it does not touch keep what the previous state
     * set.
     */
    @SuppressLint("ResourceAsColor")
    void updateStateView(int state) {
        switch (state) {
            case STATE_QUOTA_EXHAUSTED: // 短信用尽
                warnText.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setTextColor(0xffe64e35);
                infoText.setText("短信已用尽，您的优惠无法送出！");
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setBackgroundResource(R.drawable.shape_send_message_buy);
                buyButton.setTextColor(0xffee9d1e);
                setSendEnabled(false);
                break;
            case STATE_BALANCE_SHORT:// 短信余额不足
                warnText.setVisibility(View.VISIBLE);
                warnText.setTextColor(0xffe64e35);
                warnText.setText("短信余额不足，您的优惠不能全部送达！");
                infoText.setVisibility(View.VISIBLE);
                infoText.setTextColor(0xff505050);
                infoText.setText("短信剩余" + remainCount + "条，即将发送" + sendCount + "条");
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setBackgroundResource(R.drawable.shape_send_message_buy);
                buyButton.setTextColor(0xffee9d1e);
                setSendEnabled(true);
                break;
            case STATE_PARTIAL_SEND:// 短信可以全部发送
                warnText.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setTextColor(0xff505050);
                infoText.setText("短信剩余" + remainCount + "条，即将发送" + sendCount + "条");
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setBackgroundResource(R.drawable.shape_send_message_buy_orange);
                buyButton.setTextColor(0xffee9d1e);
                setSendEnabled(true);
                break;
            case STATE_UNDER_REVIEW: // 审核中
                warnText.setVisibility(View.GONE);
                buyButton.setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                infoText.setTextColor(0xff505050);
                // The link has an empty href; applyLinkStyle turns it into a span that dials
                // through StringUtil.callPhone.
                String tel = "您的开通申请仍在审核中，请稍后…… <br>拨打电话   " + "<a href=\"\">400-555-0199</a> 查询审核进度";
                applyLinkStyle(tel, infoText);
                setSendEnabled(false);
                break;
            // STATE_NONE only disables publishing and leaves the texts and visibility from the
            // state drawn before it.
            case STATE_NONE:
                setSendEnabled(false);
            default:
                break;
        }
    }

    /**
     * 检查发送条数，弹出发送确认框
     */
    protected void showSendConfirmDialog() {
        // The rule is sendCount >= minCount, which the toast words as "more than minCount - 1".
        // Example: minCount 10 and sendCount 8 give a toast asking for more than 9, and no dialog
        // opens.
        if (minCount > sendCount) {
            String message = "受运营商限制,短信发送条数须大于" + (minCount - 1) + "条,否则不予发送";
            ToastUtil.showLong(context, message);
        } else {
            // Confirmation dialog showing sendCount. The cancel and OK labels get separate
            // listener classes, each given the dialog.
            Dialog dialog = new Dialog(this, R.style.AlertDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(R.layout.alert_dialog_goods_manager_edit_confirm);
            TextView contentText = (TextView) dialog
                    .findViewById(R.id.tv_dialog_goods_edit_confirm_content);
            TextView cancelText = (TextView) dialog
                    .findViewById(R.id.tv_dialog_goods_edit_confirm_cancel);
            TextView okText = (TextView) dialog.findViewById(R.id.tv_dialog_goods_edit_confirm_ok);

            contentText.setText("是否向" + sendCount + "个会员发送本条短信");
            cancelText.setText("取消");
            okText.setText("确定");
            cancelText.setOnClickListener(new DismissDialogListener2(this, dialog));
            okText.setOnClickListener(new ConfirmDismissListener(this, dialog));
            dialog.show();
        }
    }



    /**
     * Shows a fixed failure dialog whose single button gets DialogDismissListener3.
     */
    final void showSendFailureDialog() {
        Dialog dialog = new Dialog(this, R.style.AlertDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.alert_dialog_message_send_failure);
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_dialog_message_fail_confirm);
        confirm.setOnClickListener(new DialogDismissListener3(this, dialog));
        dialog.show();
    }

    /**
     * Enabled means clickable with white text; disabled means not clickable with pale red text.
     * The click listener stays attached either way.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            sendButton.setClickable(true);
            sendButton.setTextColor(0xffffffff);
        } else {
            sendButton.setClickable(false);
            sendButton.setTextColor(0xffed8473);
        }
    }

    /**
     * Draws one row per target. Type 3 shows a store-member count with a once-a-day note; types 1
     * and 2 show the group name and count with a seven-day note. A target_status other than 1
     * shows the next send time instead.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            TargetBean bean = targets.get(position);
            ViewHolder holder;
            // View-holder pattern: a new row is inflated only when no recycled view exists, and
            // recycled rows reuse the cached TextViews from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_sms_releasepreview_text, null);

                holder.contentText = (TextView) convertView.findViewById(R.id.tv_sms_releasepreview_all);
                holder.explainText=(TextView) convertView.findViewById(R.id.tv_sms_item_releasepreview_explain);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if(bean.getTarget_type()==3){
                holder.contentText.setText("发送到本店会员"+bean.getSendnumber()+"人");

                if(bean.getTarget_status()==1){
                    holder.explainText.setText("本条短信一天可发一次");
                    holder.explainText.setTextColor(Color.parseColor("#bcbcbc"));
                }else{
                    holder.explainText.setText("冷却中，下次可以发送时间是："+bean.getSendtime());
                    holder.explainText.setTextColor(Color.parseColor("#f2b2ac"));
                }
            }
            if(bean.getTarget_type()==1){
                holder.contentText.setText("发送到"+bean.getName()+"用户"+bean.getSendnumber()+"人");

            if(bean.getTarget_status()==1){
                holder.explainText.setText("本条短信七天可发一次");
                holder.explainText.setTextColor(Color.parseColor("#bcbcbc"));
            }else{
                holder.explainText.setText("冷却中，下次可以发送时间是："+bean.getSendtime());
                holder.explainText.setTextColor(Color.parseColor("#f2b2ac"));
            }





            }
            if(bean.getTarget_type()==2){
                holder.contentText.setText("发送到"+bean.getName()+"用户"+bean.getSendnumber()+"人");

            if(bean.getTarget_status()==1){
                holder.explainText.setText("本条短信七天可发一次");
                holder.explainText.setTextColor(Color.parseColor("#bcbcbc"));
            }else{
                holder.explainText.setText("冷却中，下次可以发送时间是："+bean.getSendtime());
                holder.explainText.setTextColor(Color.parseColor("#f2b2ac"));
            }


            }


            // Drawing the selected row updates sendCount and the send state, so the state follows
            // the selection only when the list redraws that row. Example: auditStatus 1,
            // remainCount 50, send number 80 leads to STATE_BALANCE_SHORT, with the warning shown
            // and publishing still enabled.
            if (selectedPosition == position) {
                holder.explainText.setVisibility(View.VISIBLE);
                // 为复选框设置选中图标,第一个参数为最左侧图标，之后依次是上、右、下。
                holder.contentText.setCompoundDrawables(selectedIcon, null, null, null);
                int target_status = targets.get(position).getTarget_status();
                sendCount = targets.get(position).getSendnumber();

                // 设置状态，更新UI
                if (auditStatus == 0) {
                    updateStateView(STATE_UNDER_REVIEW);
                    lastState = STATE_UNDER_REVIEW;
                } else if (remainCount == 0) {
                    updateStateView(STATE_QUOTA_EXHAUSTED);
                    lastState = STATE_QUOTA_EXHAUSTED;
                } else if (remainCount >= sendCount) {
                    updateStateView(STATE_PARTIAL_SEND);
                    lastState = STATE_PARTIAL_SEND;
                } else if (remainCount < sendCount) {
                    updateStateView(STATE_BALANCE_SHORT);
                    lastState = STATE_BALANCE_SHORT;
                }
                // A target whose status is 0 still disables publishing after the state above is
                // drawn, while the texts that state set stay visible.
                if (target_status == 0) {
                    updateStateView(STATE_NONE);
                }
            } else {
                // Unselected rows hide the explanation and show the empty radio icon.
                holder.explainText.setVisibility(View.GONE);
                holder.contentText.setCompoundDrawables(unselectedIcon, null, null, null);
            }
            return convertView;
        }

    }

}

/*
 * Lets the user compose a coupon, either new or an edit of one passed in the intent under
 * "coupon". The user fills in a title and opens three overlay panels that write the condition,
 * usage explanation and validity period into text views. Those text views are the shared state:
 * submit reads them, onPause saves them as a draft for new coupons, and onResume reloads that
 * draft and decides whether the next button is usable. After validation, goPreview packs the four
 * values into a fresh Coupon, keeps the id and status of an edited one, and hands it to
 * ReleasePreviewActivity.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Coupon;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class ReleaseCoupon extends BaseActivity {

    EditText fillInput, sendInput, reduceInput, customInput;
    TextView conditionView, startTimeView, endTimeView, expiryView;
    LinearLayout templateContainer, dateInputLayout;
    /**
     * Overlay panels for the condition template and the validity date; a tap on the matching text
     * view shows each one, and its OK button hides it again.
     */
    private RelativeLayout templateLayout, dateLayout;
    ListView descList;
    RelativeLayout explainLayout;
    /**
     * Rows shown by DescAdapter in the explanation panel's list.
     */
    ArrayList<String> descItems = new ArrayList<String>();
    EditText explainInput;
    private RadioGroup templateGroup, reduceGroup, expiryGroup;
    RadioGroup explainGroup;
    private LinearLayout descLayout;
    private TextView descView1;
    private EditText titleInput;
    private Button nextButton, explainOkButton, dateOkButton;
    /**
     * Snapshot of the four trimmed view texts, taken by submit; goPreview reads these fields, so
     * it relies on submit having filled them first.
     */
    private String couponTitle, condition, explain, expiryDate;
    /**
     * Non-null only when an existing coupon arrived in the intent; it switches off draft saving
     * and restoring, and it supplies the id and status that goPreview copies.
     */
    private Coupon coupon;
    private TextView titleView;


    @Override
    void initView() {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_releasecoupon);
        titleView = (TextView) findViewById(R.id.tv_releasecoupon_title);
        // 截止日期输入框
        dateInputLayout = (LinearLayout) findViewById(R.id.ll_releasecoupon_inputdate);
        // 截止日期选择器
        expiryGroup = (RadioGroup) findViewById(R.id.rg_releasecoupon_expirydate);
        startTimeView = (TextView) findViewById(R.id.tv_releasecoupon_starttime);
        endTimeView = (TextView) findViewById(R.id.tv_releasecoupon_endtime);
        dateOkButton = (Button) findViewById(R.id.bt_releasecoupon_expirydate_ok);
        dateLayout = (RelativeLayout) findViewById(R.id.rl_releasecoupon_editdate);
        // 优惠规则选择器
        reduceGroup = (RadioGroup) findViewById(R.id.rg_releasecoupon_reduce);
        fillInput = (EditText) findViewById(R.id.et_releasecoupon_fill);
        sendInput = (EditText) findViewById(R.id.et_releasecoupon_send);
        reduceInput = (EditText) findViewById(R.id.et_releasecoupon_reduce);
        // 截止时间
        expiryView = (TextView) findViewById(R.id.tv_releasecoupon_expirydate);
        // 优惠券名称
        titleInput = (EditText) findViewById(R.id.et_releasecoupon_coupontitle);
        // 使用详情
        explainInput = (EditText) findViewById(R.id.et_releasecoupon_inputexplain);
        explainLayout = (RelativeLayout) findViewById(R.id.rl_releasecoupon_editexplain);
        descList = (ListView) findViewById(R.id.lv_releasecoupon_desc);
        explainGroup = (RadioGroup) findViewById(R.id.rg_releasecoupon_explain);
        explainOkButton = (Button) findViewById(R.id.bt_releasecoupon_editexplain_ok);
        descView1 = (TextView) findViewById(R.id.tv_releasecoupon_editdesc);
        descLayout = (LinearLayout) findViewById(R.id.ll_releasecoupon_editdesc);
        // 优惠券条件和选择器
        templateContainer = (LinearLayout) findViewById(R.id.ll_releasecoupon_template);
        customInput = (EditText) findViewById(R.id.et_releasecoupon_tempcustom);
        templateGroup = (RadioGroup) findViewById(R.id.rg_releasecoupon_template);
        conditionView = (TextView) findViewById(R.id.tv_releasecoupon_condition);
        templateLayout = (RelativeLayout) findViewById(R.id.rl_releasecoupon_edittemplate);
        // 下一步
        nextButton = (Button) findViewById(R.id.bt_releasecoupon_next);

        reduceInput.addTextChangedListener(new reduceWatcher(this));
        fillInput.addTextChangedListener(new fillWatcher(this));
        conditionView.addTextChangedListener(new conditionWatcher(this));


        // Every registered view routes to onClick, which dispatches on view id; the three panel
        // layouts are registered too, but onClick has no case for their ids, so taps on a panel's
        // background fall to default and do nothing.
        startTimeView.setOnClickListener(this);
        dateOkButton.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        expiryView.setOnClickListener(this);
        explainOkButton.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        descView1.setOnClickListener(this);
        templateLayout.setOnClickListener(this);

        findViewById(R.id.tv_releasecoupon_cancel).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        findViewById(R.id.bt_releasecoupon_template_ok).setOnClickListener(this);
        conditionView.setOnClickListener(this);


        templateGroup.setOnCheckedChangeListener(new templateCheckListener(this));
        explainGroup.setOnCheckedChangeListener(new explainCheckListener(this));
        expiryGroup.setOnCheckedChangeListener(new expiryCheckListener(this));
        reduceGroup.setOnCheckedChangeListener(new reduceCheckListener(this));

    }

    @Override
    void initData() {
        // Edit mode: a serialized Coupon in the intent prefills the title, condition, explanation
        // and expiry and renames the header. Without it the screen starts empty and onResume fills
        // it from the draft.
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        if(coupon != null){
            titleInput.setText(coupon.getTitle());
            conditionView.setText(coupon.getCondition());
            descView1.setText(coupon.getExplain());
            expiryView.setText(coupon.getExpiryDate());
            titleView.setText("编辑优惠券");
        }
        loadTemplates();
    }

    final void loadTemplates(){
        String url = "http://api.shop.example/businessData/getruletempl";
        // Sends the request with no parameters; the response is handled entirely by
        // templatesCallback.
        NetworkUtil.sendRequest(this, url, null, new templatesCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_releasecoupon_cancel:
                finish();
                break;

            case R.id.tv_releasecoupon_condition:
                templateLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_releasecoupon_editdesc:
                descLayout.setVisibility(View.VISIBLE);
                // A new adapter and item listener are set on every open, so the list shows
                // descItems as it stands at that moment.
                descList.setAdapter(new DescAdapter());
                descList.setOnItemClickListener(new descItemClickListener(this));

                // 提前把之前填写的内容加载到Input里
                explainInput.setText(descView1.getText());

                break;

            case R.id.tv_releasecoupon_expirydate:
                dateLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.bt_releasecoupon_next:
                submit();
                break;

            case R.id.bt_releasecoupon_template_ok:
                // With the custom option checked, the free text becomes the condition; an empty
                // custom text leaves the previous condition untouched but still closes the panel.
                if (templateGroup.getCheckedRadioButtonId() == R.id.rb_releasecoupon_custom) {
                    String customStr = customInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(customStr)) {
                        conditionView.setText(customStr);
                    }
                } else {
                    // Any ￥ sign is stripped from the fill and reduce amounts, while the send
                    // amount is used as typed. For example, fill "￥100" and reduce "￥20" with the
                    // reduce option checked produce the condition 满100减20.
                    String fillMoney = fillInput.getText().toString().trim().replace("￥", "");
                    String reduceMoney = reduceInput.getText().toString().trim().replace("￥", "");
                    String sendMoney = sendInput.getText().toString().trim();

                    if(TextUtils.isEmpty(fillMoney)){
                        ToastUtil.showShort(getApplicationContext(), "请输入满的数值");
                        // Breaking out of the switch skips the hide at the end, so the panel stays
                        // open for the user to correct the value.
                        break;
                    }
                    // Only the amount for the checked option is required; the other amount field
                    // may be empty.
                    boolean send = reduceGroup.getCheckedRadioButtonId() == R.id.rb_releasecoupon_send;
                    if(TextUtils.isEmpty(send ? sendMoney : reduceMoney)){
                        ToastUtil.showShort(getApplicationContext(), send ? "请输入送的数值" : "请输入减的数值");
                        break;
                    }

                    if (reduceGroup.getCheckedRadioButtonId() == R.id.rb_releasecoupon_send) {
                        conditionView.setText("满" + fillMoney + "送" + sendMoney);
                    } else {
                        conditionView.setText("满" + fillMoney + "减" + reduceMoney);
                    }
                }
                templateLayout.setVisibility(View.GONE);
                break;

            case R.id.bt_releasecoupon_editexplain_ok:
                // Like the custom condition, a blank explanation keeps the old text and only
                // closes the panel.
                String explainStr = explainInput.getText().toString().trim();
                if (!TextUtils.isEmpty(explainStr)) {
                    descView1.setText(explainStr);
                }
                descLayout.setVisibility(View.GONE);
                break;

            case R.id.tv_releasecoupon_starttime:
                showDatePicker(1);
                break;

            case R.id.tv_releasecoupon_endtime:
                showDatePicker(2);
                break;

            case R.id.bt_releasecoupon_expirydate_ok:
                // With the explicit-range option checked, both dates are required; the other
                // option always writes the fixed one-year text.
                if (expiryGroup.getCheckedRadioButtonId() == R.id.rg_releasecoupon_selectdate) {
                    String startTime = startTimeView.getText().toString();
                    String endTime = endTimeView.getText().toString();
                    if(TextUtils.isEmpty(startTime)){
                        ToastUtil.showShort(getApplicationContext(), "请输入开始时间");
                        break;
                    }
                    if(TextUtils.isEmpty(endTime)){
                        ToastUtil.showShort(getApplicationContext(), "请输入结束时间");
                        break;
                    }
                    // Removes the hyphens and compares the remaining digits as plain integers. An
                    // end value below the start value keeps the panel open with a toast, and equal
                    // values are accepted.
                    int start = Integer.parseInt(startTime.replace("-", ""));
                    int end = Integer.parseInt(endTime.replace("-", ""));
                    if (end < start) {
                        ToastUtil.showShort(getApplicationContext(), "截止日不能早于起始日");
                        break;
                    } else {
                        expiryView.setText(startTime + "至" + endTime);
                    }
                } else {
                    expiryView.setText("一年有效");
                }

                // The expiry text is non-empty on every path that reaches here, so the condition
                // alone decides whether the next button becomes usable.
                if (TextUtils.isEmpty(conditionView.getText().toString().trim())) {
                    disableNext();
                } else {
                    enableNext();
                }

                dateLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Background, clickable and enabled flags change together so the button's look always matches
     * whether it responds; disableNext is the exact inverse.
     */
    final void enableNext() {
        nextButton.setBackgroundResource(R.drawable.selector_validateresult_usecoupon);
        nextButton.setClickable(true);
        nextButton.setEnabled(true);
    }

    final void disableNext() {
        nextButton.setBackgroundResource(R.drawable.bg_bt_gray);
        nextButton.setClickable(false);
        nextButton.setEnabled(false);
    }

    /**
     * 弹出选择日期对话框
     */
    private void showDatePicker(int type) {

        Dialog dialog = null;
        // Both pickers open on today's date. Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects, so no adjustment is made; type 1 attaches the start-date
        // listener and type 2 the end-date listener.
        Calendar calendar = Calendar.getInstance();
        int year, month, day;
        switch (type) {
        case 1:
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            dialog = new DatePickerDialog(this, new startDateListener(this),
                    year, month, day);
            break;

        case 2:
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            dialog = new DatePickerDialog(this, new endDateListener(this),
                    year, month, day);
            break;

        }

        dialog.show();
    }

    /**
     * Backs the explanation list with descItems; getItem and getItemId both return the row
     * position.
     */
    private class DescAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return descItems.size();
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
            String desc = descItems.get(position);
            // Each row is a freshly built TextView with a fixed 200-pixel height and side padding;
            // convertView is not used.
            TextView textView = new TextView(getApplicationContext());
            textView.setHeight(200);
            textView.setTextSize(15);
            textView.setPadding(20, 0, 20, 0);
            textView.setGravity(Gravity.LEFT);
            textView.setTextColor(Color.parseColor("#545454"));
            textView.setText(desc);
            textView.setBackgroundResource(R.drawable.selector_lv_item_pressed_bg_transparent);
            return textView;
        }

    }

    private void submit() {
        couponTitle = titleInput.getText().toString().trim();
        condition = conditionView.getText().toString().trim();
        explain = descView1.getText().toString().trim();
        expiryDate = expiryView.getText().toString().trim();

        // Condition and expiry are hard requirements that stop with a toast, while title and
        // explanation only raise a confirmation dialog. The title is checked first, so when both
        // are blank the dialog mentions only the title.
        if(TextUtils.isEmpty(condition)){
            ToastUtil.showShort(getApplicationContext(), "请选择或输入优惠券条件");
            return;
        }
        if(TextUtils.isEmpty(expiryDate)){
            ToastUtil.showShort(getApplicationContext(), "请选择或输入优惠券有效期");
            return;
        }
        if(TextUtils.isEmpty(couponTitle)){
            showPublishDialog("未填写标题");
            return;
        }
        if (TextUtils.isEmpty(explain)) {
            showPublishDialog("未填写使用说明");
            return;
        }
        goPreview();
    }

    private void showPublishDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // The title doubles as part of the question: "未填写标题" yields 您的优惠券尚未填写标题，确认发布吗？. The
        // negative button has no listener and just dismisses, leaving the user on the form; the
        // positive button goes to publishConfirmListener.
        builder.setMessage("您的优惠券尚" + title + "，确认发布吗？");
        builder.setNegativeButton("回到编辑", null);
        builder.setPositiveButton("确认发布", new publishConfirmListener(this));
        builder.create().show();
    }

    final void goPreview(){
        // Builds a new Coupon rather than changing the received one; the id and status are copied
        // across only in edit mode.
        Coupon coupon = new Coupon();
        coupon.setCondition(condition);
        coupon.setTitle(couponTitle);
        coupon.setExpiryDate(expiryDate);
        coupon.setExplain(explain);
        if(this.coupon != null){
            coupon.setId(this.coupon.getId());
            coupon.setStatus(this.coupon.getStatus());
        }

        Intent intent = new Intent(this, ReleasePreviewActivity.class);
        // The extra "from" is set to 1 alongside the coupon, and this activity finishes, so going
        // back from the preview does not return here.
        intent.putExtra("from", 1);
        intent.putExtra("coupon", coupon);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only new coupons use the draft. Restoring runs on every resume and overwrites whatever
        // the views hold; any exception while restoring is printed and ignored, so the screen
        // still opens.
        if(coupon == null){ // 新发布时从缓存中读取
            try{
                restoreDraft();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        String conditionStr = conditionView.getText().toString().trim();
        String expiryDate = expiryView.getText().toString().trim();
        // Next is usable only when both condition and expiry have text, matching the two hard
        // checks in submit.
        if(!TextUtils.isEmpty(conditionStr) && !TextUtils.isEmpty(expiryDate)){
            enableNext();
        }else{
            disableNext();
        }
    }

    private void restoreDraft() {
        // An empty string from preferences means there is no draft, and the views are left as they
        // are.
        String couponStr = this.getSharedPreferences("config", MODE_PRIVATE).getString("coupon", "");
        LogUtil.log("WYL", "couponStr: " + couponStr);
        if(!TextUtils.isEmpty(couponStr)){
            // 标题、条件、说明、有效期以"-----"分隔
            String[] split = couponStr.split("-----");
            LogUtil.log("WYL", "split: " + Arrays.toString(split));

            titleInput.setText(split[0]);
            conditionView.setText(split[1]);
            descView1.setText(split[2]);
            expiryView.setText(split[3]);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Edit mode never writes the draft, so editing an existing coupon leaves any unfinished
        // new-coupon draft intact.
        if(coupon == null){ // 新发布时缓存
            try{
                saveDraft();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void saveDraft() {
        String titleStr = titleInput.getText().toString().trim();
        String conditionStr = conditionView.getText().toString().trim();
        String explainStr = descView1.getText().toString().trim();
        String expiryStr = expiryView.getText().toString().trim();
        // Stores the four trimmed texts, joined by the same separator that restoreDraft splits on,
        // under key "coupon" in the private "config" preferences; commit writes synchronously
        // before onPause returns.
        this.getSharedPreferences("config", MODE_PRIVATE).edit().putString("coupon",
                titleStr + "-----" + conditionStr + "-----" + explainStr + "-----" + expiryStr).commit();
    }


}

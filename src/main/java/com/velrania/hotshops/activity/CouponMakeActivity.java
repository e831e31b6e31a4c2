/*
 * Coupon editor. It pre-fills title, explanation and expiry from the intent, loads rule templates
 * into a list, and validates the input before opening CouponPreviewActivity. The expiry is one
 * string with two "yyyy-MM-dd" parts joined by "至". initData splits it with that separator, and
 * defaultExpiryDate builds it in the same form. Date editing happens in a dialog whose listeners
 * receive this activity. showDatePicker and defaultExpiryDate are package-visible so those
 * listeners can call them. The final expiryDate is checked at preview time and forwarded with the
 * other fields.
 */
package com.velrania.hotshops.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.adapter.CouponTextAdapter;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CouponMakeActivity extends BaseActivity {
    CouponTextAdapter adapter;
    private ImageView queryView;
    private ListView descList;
    private EditText titleEdit;
    EditText explainEdit;
    TextView startTimeView;
    TextView endTimeView;
    TextView expiryDateView;
    String expiryDate;
    private String explain;
    private String title;
    private String couponId;
    private String type;
    /**
     * Epoch milliseconds of the two parsed expiry bounds. They stay 0 until a parse succeeds.
     */
    long startTime;
    long endTime;
    protected static final String TAG = "CouponsMakeActivity";
    /**
     * Backing list for the template adapter; CouponMakeListListener is given this activity when
     * the templates are requested.
     */
    ArrayList<String> descriptions = new ArrayList<>();

    /**
     * Read from the intent with a default of 0 and only passed on to the preview screen.
     */
    private int selectCoupon;

    @Override
    void initView() {
        setContentView(R.layout.activity_couponsmake);
        expiryDateView = (TextView) findViewById(R.id.tv_couponsmake_expirydate);
        queryView = (ImageView) findViewById(R.id.iv_couponsmake_query);
        descList = (ListView) findViewById(R.id.lv_couponsmake_desc);
        explainEdit = (EditText) findViewById(R.id.tv_couponsmake_editdesc);
        titleEdit = (EditText) findViewById(R.id.tv_couponsmake_edittitle);

        queryView.setOnClickListener(this);
        expiryDateView.setOnClickListener(this);
        findViewById(R.id.tv_csmake_title).setOnClickListener(this);
        findViewById(R.id.tv_couponsmake_preview).setOnClickListener(this);

    }

    @Override
    void initData() {
        selectCoupon = getIntent().getIntExtra("selectcoupon", 0);
        expiryDate = getIntent().getStringExtra("expirydate");
        explain = getIntent().getStringExtra("explain");
        title = getIntent().getStringExtra("title");
        couponId = getIntent().getStringExtra("couponid");
        type = getIntent().getStringExtra("type");
        // A missing id becomes "" and a missing type becomes "1", so the preview always receives
        // non-null values for both.
        if (TextUtils.isEmpty(couponId)) {
            couponId = "";
        }
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }

        if (!TextUtils.isEmpty(expiryDate)) {
            // For input like "A 至 B", splitting on "至" leaves the spaces in place, so each piece
            // is trimmed before it is parsed.
            String[] temp = expiryDate.split("至");
            SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");

            try {
                Date d1 = dd.parse(temp[0].trim());
                Date d2 = dd.parse(temp[1].trim());
                startTime = d1.getTime();
                endTime = d2.getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // If the start is after the end, the expiry becomes the placeholder text. The preview
            // check later rejects that placeholder.
            if (startTime > endTime) {
                expiryDate = "编辑有效期";
                expiryDateView.setText("编辑有效期");

            } else {

                // Spaces are removed only from the displayed text. The expiryDate field keeps
                // them, so "A 至 B" is forwarded with its spaces.
                expiryDateView.setText(expiryDate.replaceAll(" ", ""));
            }

        }

        if (!TextUtils.isEmpty(explain)) {
            explainEdit.setText(explain);
        }

        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
        // The adapter is attached to the empty list before the template request is sent, so
        // filling the list later only needs the adapter to refresh.
        adapter = new CouponTextAdapter(CouponMakeActivity.this, descriptions);
        descList.setAdapter(adapter);
        loadRuleTemplates();
        descList.setOnItemClickListener(new CouponMakeItemClickListener(this));
    }

    final void loadRuleTemplates() {
        NetworkUtil.sendRequest(this, "http://api.shopapp.example/businessData/getruletempl", null, new CouponMakeListListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_csmake_title:
                finish();
                break;
            case R.id.tv_couponsmake_expirydate:
                showExpiryDialog();
                break;
            case R.id.iv_couponsmake_query:
                startActivity(new Intent(CouponMakeActivity.this, HowMakeActivity.class));
                break;
            case R.id.tv_couponsmake_preview:
                // The fields are read fresh on every tap. The rules are: title at least 3
                // characters, explanation at least 6, and neither may start or end with an
                // apostrophe. For example, "'ab" passes the length check but is rejected on its
                // first character. Each break inside this case leaves the whole switch, so checks
                // after it do not run.
                title = titleEdit.getText().toString();
                explain = explainEdit.getText().toString();
                if (title.length() < 3) {
                    ToastUtil.showShort(CouponMakeActivity.this, "请输入有效的标题");

                } else {
                    String firstTitle = title.substring(0, 1);
                    String lastTitle = title.substring(title.length() - 1, title.length());
                    if (firstTitle.equals("\'")) {
                        ToastUtil.showShort(CouponMakeActivity.this, "标题第一位不能含'");
                        break;
                    } else if (lastTitle.equals("\'")) {
                        ToastUtil.showShort(CouponMakeActivity.this, "标题最后一位不能含'");
                        break;
                    }
                    if (explain.length() < 6) {
                        ToastUtil.showShort(CouponMakeActivity.this, "请输入有效的说明");

                    } else {
                        String firstExplain = explain.substring(0, 1);
                        String lastExplain = explain.substring(explain.length() - 1, explain.length());
                        if (firstExplain.equals("\'")) {
                            ToastUtil.showShort(CouponMakeActivity.this, "内容第一位不能含'");
                            break;
                        } else if (lastExplain.equals("\'")) {
                            ToastUtil.showShort(CouponMakeActivity.this, "内容最后一位不能含'");
                            break;
                        }
                        // contains() matches the placeholder whether it was set in initData or by
                        // the dialog code, and rejects it.
                        if (!TextUtils.isEmpty(expiryDate) && !expiryDate.contains("编辑有效期")) {
                            Intent zoomIntent = new Intent(CouponMakeActivity.this, CouponPreviewActivity.class);
                            // Every extra that initData read is passed on, including the defaulted
                            // id and type, so the preview screen gets the same keys.
                            zoomIntent.putExtra("expirydate", expiryDate);
                            zoomIntent.putExtra("explain", explain);
                            zoomIntent.putExtra("title", title);
                            zoomIntent.putExtra("couponid", couponId);
                            zoomIntent.putExtra("type", type);
                            zoomIntent.putExtra("selectcoupon", selectCoupon);
                            startActivity(zoomIntent);
                        } else {
                            ToastUtil.showShort(CouponMakeActivity.this, "请输入有效时间");

                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each call. startTimeView and endTimeView are reassigned every time,
     * so they always point at the views in the latest dialog. The confirm listener receives the
     * radio group and the dialog so it can read the choice and close it.
     */
    private void showExpiryDialog() {
        Dialog dialog = DialogFactory.createMarginDialog(this, R.layout.coupon_make_edit_expirydate);
        RadioGroup dateGroup = (RadioGroup) dialog.findViewById(R.id.rg_coupon_make_edit_expirydate);
        LinearLayout inputDateLayout = (LinearLayout) dialog.findViewById(R.id.ll_coupon_make_edit_inputdate);

        startTimeView = (TextView) dialog.findViewById(R.id.tv_coupon_make_edit_starttime);
        endTimeView = (TextView) dialog.findViewById(R.id.tv_coupon_make_edit_endtime);
        startTimeView.setOnClickListener(new CouponMakeTypeOneListener(this));
        endTimeView.setOnClickListener(new CouponMakeTypeTwoListener(this));
        dateGroup.setOnCheckedChangeListener(new CouponMakeRadioListener(this, inputDateLayout));
        dialog.findViewById(R.id.bt_coupon_make_edit_expirydate_ok).setOnClickListener(new CouponMakeConfirmListener(this, dateGroup, dialog));
        dialog.show();
    }


    // 默认有效期：今天至一年后的同一天
    final String defaultExpiryDate() {
        // The fallback day is 28 and is used on the two February cases. Calendar.MONTH counts from
        // 0, hence the +1. The leap test follows the Gregorian rule because && binds tighter than
        // ||. On 29 February of a leap year, the next year can never be a leap year, so day stays
        // 28 and the result is "Y-2-28至Y+1-2-28". Month and day are not zero-padded, so a date in
        // March reads "Y-3-7".
        int day = 28;
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int today = cal.get(Calendar.DAY_OF_MONTH);
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            if (month == 2 && today == 29) {
                //2月29号 默认日期
                int nextYear = year + 1;
                if (nextYear % 4 == 0 && nextYear % 100 != 0 || nextYear % 400 == 0) {
                    day = 29;
                }
            } else {
                day = today;
            }
        } else if (month == 2 && today == 28) {
            int nextYear = year + 1;
            if (nextYear % 4 == 0 && nextYear % 100 != 0 || nextYear % 400 == 0) {
                day = 29;
            }
        } else {
            day = today;
        }
        return new StringBuilder().append(year).append("-").append(month).append("-").append(day)
                .append("至").append(year + 1).append("-").append(month).append("-").append(day).toString();
    }

    /**
     * An id of 1 sets the start and 2 sets the end, and both pickers open on today's date.
     * DatePickerDialog takes a 0-based month, so Calendar.MONTH is passed to it unchanged.
     */
    final void showDatePicker(int id) {
        Calendar cal = Calendar.getInstance();
        Dialog dialog = null;
        switch (id) {
            case 1://开始时间
                dialog = new DatePickerDialog(this, new CouponMakeStartDateListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                break;
            case 2://结束时间
                dialog = new DatePickerDialog(this, new CouponMakeEndDateListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                break;
            default:
                break;
        }

        dialog.show();
    }
}

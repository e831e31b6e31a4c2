/*
 * Lets the user type a message, limited by a DoubleWidthLengthFilter, and forwards it under
 * "content" to ReleasePreviewActivity once it has at least six characters. The text is kept as a
 * draft in the inherited preferences under "message"; it is saved on every pause and loaded on
 * every resume while savedMessage is empty.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.util.DoubleWidthLengthFilter;

/**
 * 发布消息
 */
public class ReleaseMessage extends BaseActivity {

    TextView countView;
    private EditText contentInput;
    private Button nextButton;
    private String savedMessage;

    @Override
    void initView() {
        setContentView(R.layout.activity_releasemessage);
        countView = (TextView) findViewById(R.id.tv_releasemessage_num);
        contentInput = (EditText) findViewById(R.id.et_releasemessage_content);
        // The filter bounds input at 131 in its own measure and reports overflow to
        // lengthExceededListener; setFilters replaces any filters declared in the layout.
        DoubleWidthLengthFilter filter = new DoubleWidthLengthFilter(131);
        filter.setListener(new lengthExceededListener(this));
        InputFilter[] filters = new InputFilter[] {filter};
        contentInput.setFilters(filters);
        contentInput.addTextChangedListener(new contentWatcher(this));
        nextButton = (Button) findViewById(R.id.bt_releasemessage_next);
        nextButton.setOnClickListener(this);
        findViewById(R.id.tv_releasemessage_cancel).setOnClickListener(this);
    }

    @Override
    void initData() {
    }


    /**
     * Counts any char outside 32..127 as double-width unless it lies in the half-width katakana
     * block 0xFF61..0xFF9F, so control characters below 32 also count as double.
     */
    private static boolean isDoubleByte(char c) {
        if ((c < 32) || (c > 127)) {
            // Characters outside this range count as double-byte, except half-width katakana
            return (c < 0xFF61) || (c > 0xFF9F);
        } else {
            // All single-byte ASCII characters fall in this range
            return false;
        }
    }

    /**
     * Adds one extra unit per double-width char to the plain length; for example, "ab中" gives 3 +
     * 1 = 4.
     */
    int countChars(String s) {
        int total = s.length();
        for (int i=0; i<s.length(); i++) {
            if (isDoubleByte(s.charAt(i))) total++; // Any double-byte character will count for two single-byte chars
        }
        return total;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_releasemessage_cancel:
                finish();
                break;

            case R.id.bt_releasemessage_next:
                String content = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(getApplicationContext(), "请输入消息内容");
                } else if (content.length() < 6) {
                    ToastUtil.showShort(getApplicationContext(), "消息内容不能少于6个字");
                } else {
                    // This screen is not finished, so going back from the preview returns to the
                    // message.
                    Intent intent = new Intent(this, ReleasePreviewActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(savedMessage)){
            try{
                loadDraft();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void loadDraft() {
        // Overwrites the field with the saved draft, or with an empty string when none exists.
        String draft = preferences.getString("message", "");
        contentInput.setText(draft);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(TextUtils.isEmpty(savedMessage)){
            try{
                saveDraft();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void saveDraft() {
        String content = contentInput.getText().toString().trim();
        preferences.edit().putString("message", content).commit();
    }

}

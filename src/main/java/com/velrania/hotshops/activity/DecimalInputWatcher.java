/*
 * Keeps the money field a valid amount as the user types: at most seven digits before the decimal
 * point and two after it. After each change it checks the text and, when a limit is passed, toasts
 * the rule and deletes the character just before the cursor.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velrania.hotshops.util.ToastUtil;

class DecimalInputWatcher implements TextWatcher {
    final EmployeeActivity activity;

    DecimalInputWatcher(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The selection is read before any edit, so the character just typed sits at start - 1.
        int start = activity.moneyEdit.getSelectionStart();
        int end = activity.moneyEdit.getSelectionEnd();
        try {
            if (!TextUtils.isEmpty(s)) {
                String moneyStr = s.toString();

                if (moneyStr.contains(".")) {
                    if (moneyStr.startsWith(".")) {
                        // A leading point becomes "0.": for example, ".5" turns into "0.5" and the
                        // cursor moves to the end, at length 3. setText runs this watcher again on
                        // the new text.
                        activity.moneyEdit.setText(moneyStr.replace(".", "0."));
                        activity.moneyEdit.setSelection(moneyStr.length() + 1);
                    }

                    // split drops trailing empty strings, so "12." gives one part and the decimal
                    // check is skipped.
                    String[] split = moneyStr.split("\\.");
                    if (split[0].length() > 7) {
                        ToastUtil.showShort(activity.getApplicationContext(), "小数点前最多7位");
                        // The delete acts on the Editable itself, and setTextKeepState keeps the
                        // cursor. For example, typing a third decimal turns "1.23" into "1.234",
                        // which goes back to "1.23".
                        s.delete(start - 1, end);
                        activity.moneyEdit.setTextKeepState(s);
                    }
                    if (split.length >= 2 && split[1].length() > 2) {
                        ToastUtil.showShort(activity.getApplicationContext(), "小数后最多2位");
                        s.delete(start - 1, end);
                        activity.moneyEdit.setTextKeepState(s);
                    }
                } else {
                    if (moneyStr.length() > 7) {
                        ToastUtil.showShort(activity.getApplicationContext(), "最多7位");
                        s.delete(start - 1, end);
                        activity.moneyEdit.setTextKeepState(s);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

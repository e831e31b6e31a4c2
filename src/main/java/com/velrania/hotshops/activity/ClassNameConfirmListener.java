/*
 * Validates the class name typed into the add dialog before calling createClass on
 * ClassManageActivity with the trimmed name and the dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.ToastUtil;

class ClassNameConfirmListener implements android.view.View.OnClickListener {
    final ClassManageActivity activity;
    private final EditText nameInput;
    private final Dialog dialog;

    ClassNameConfirmListener(ClassManageActivity activity, EditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        String className = nameInput.getText().toString().trim();
        // A name equal to any existing class name is rejected with a toast and the dialog stays
        // open. The comparison is exact and case-sensitive, done after trimming the input.
        for (int i = 0; i < ApiConstants.productClasses.size(); i++) {
            if (className.equals(ApiConstants.productClasses.get(i).getName())) {
                ToastUtil.showShort(activity.getApplicationContext(), "分类名称重复");
                return;
            }
        }
        // Input made only of spaces trims to empty and gets the prompt toast instead of a request.
        if (!TextUtils.isEmpty(className)) {
            activity.createClass(className, dialog);
        } else {
            ToastUtil.showShort(activity.getApplicationContext(), "请输入分类名称");
        }
    }
}

/*
 * Closes the dialog passed in at construction when the cancel button it is attached to is clicked,
 * and leaves the activity untouched.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/*
 * 操作： 对话框消失
 * 类：   DialogDismissClickListener    
 * 功能：   点击取消按钮消失
 */
class DialogDismissClickListener implements OnClickListener {

    final EmployeeWithdrawActivity activity;
    private final Dialog dialog;
    
    DialogDismissClickListener(EmployeeWithdrawActivity employeeWithdrawActivity, Dialog dialog) {
        activity = employeeWithdrawActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

/*
 * Closes the clerk message screen by finishing its activity when the attached view is clicked.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.view.View.OnClickListener;

/*
 * 操作：系统消息界面关闭
 * 类：  EmployeeMessageCloseListener        
 * 功能： 点击关闭界面
 */
class EmployeeMessageCloseListener implements OnClickListener {

    final EmployeeMessageActivity activity;

    EmployeeMessageCloseListener(EmployeeMessageActivity employeeMessageActivity) {
       activity= employeeMessageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

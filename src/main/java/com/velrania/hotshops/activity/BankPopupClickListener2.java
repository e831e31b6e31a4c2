/*
 * Opens a drop-down list of banks under the bank text view when it is clicked. Each click inflates
 * a fresh popup as wide as the anchor and fills it with the activity's BankAdapter. It hands the
 * popup and anchor to BankItemClickListener2, which closes the popup and fills in the chosen name.
 */
package com.velrania.hotshops.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrania.hotshops.R;

/*
 * 操作：提现银行弹窗点击
 * 类：  BankPopupClickListener2        
 * 功能：点击银行名称显示弹窗
 */
class BankPopupClickListener2 implements OnClickListener{

    final EmployeeWithdrawActivity activity;
    private final TextView anchorView;
    
    BankPopupClickListener2( EmployeeWithdrawActivity  employeeWithdrawActivity,TextView textView) {
        activity =employeeWithdrawActivity;
        anchorView=textView;
    }

    @Override
    public void onClick(View v) {
        View contentView = activity.getLayoutInflater()
                .inflate(R.layout.lv_pop_withdraw_bank, null);
        PopupWindow popupWindow = new PopupWindow(contentView,
                anchorView.getWidth(), LayoutParams.WRAP_CONTENT, false);
        ListView banks = (ListView) contentView.findViewById(R.id.lv_pop_withdraw_banks);
        banks.setAdapter(activity.new BankAdapter());
        banks.setOnItemClickListener(new BankItemClickListener2(this, popupWindow, anchorView));
        // Focusable, together with a background drawable and outside touch, lets a touch outside
        // the list or the back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchorView);//显示
    }

}

/*
 * Handles a tap on one row of the bank popup: it closes the popup and writes the chosen bank name
 * into the anchor text view.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

/*
 * 操作： 银行名称点击
 * 类：   BankItemClickListener2    
 * 功能：   填入银行名称
 */
class BankItemClickListener2 implements OnItemClickListener {

    final BankPopupClickListener2 parent;
    private final PopupWindow popupWindow;
    private final TextView anchorView;

    BankItemClickListener2(BankPopupClickListener2 bankPopupClickListener2, PopupWindow popupWindow,
            TextView anchorView) {
        this.parent = bankPopupClickListener2;
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;

    }
    

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss(); //dismiss弹窗
        // position indexes straight into promoterInfo.getBanks(), so the adapter's rows must
        // follow that array's order. this.parent is needed because the parameter named parent
        // shadows the field.
        anchorView.setText(this.parent.activity.promoterInfo.getBanks()[position]);//显示银行名称
    }
}

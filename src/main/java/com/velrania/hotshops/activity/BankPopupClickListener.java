/*
 * Opens a drop-down list of banks under a text view. It inflates the popup layout, fills its
 * ListView with the activity's BankListAdapter, and passes selection to BankItemClickListener,
 * which writes the chosen bank back into the same anchor.
 */
package com.velrania.hotshops.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrania.hotshops.R;

class BankPopupClickListener implements View.OnClickListener {
    final EmployeeActivity activity;
    private final TextView anchor;

    BankPopupClickListener(EmployeeActivity activity, TextView anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View view) {
        View popView = activity.getLayoutInflater().inflate(R.layout.lv_pop_withdraw_bank, null);
        // The width is read from the anchor at click time, after layout, so the popup lines up
        // with the field.
        PopupWindow popupWindow = new PopupWindow(popView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ListView lv = (ListView) popView.findViewById(R.id.lv_pop_withdraw_banks);
        lv.setAdapter(activity.new BankListAdapter());
        lv.setOnItemClickListener(new BankItemClickListener(this, popupWindow, anchor));
        popupWindow.setFocusable(true);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }
}

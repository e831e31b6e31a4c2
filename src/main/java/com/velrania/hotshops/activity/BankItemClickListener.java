/*
 * Applies a choice from the bank drop-down: it closes the popup and copies the bank name at the
 * tapped position into the anchor text view.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankPopupClickListener parent;
    private final PopupWindow popupWindow;
    private final TextView anchor;

    BankItemClickListener(BankPopupClickListener bankPopupClickListener, PopupWindow popupWindow, TextView anchor) {
        parent = bankPopupClickListener;
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        popupWindow.dismiss();
        // The tapped index is used directly on promoterInfo.getBanks(), so the adapter's rows must
        // follow that array's order.
        anchor.setText(parent.activity.promoterInfo.getBanks()[index]);
    }
}

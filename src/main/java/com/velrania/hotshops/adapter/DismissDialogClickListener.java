/*
 * Dismisses the given dialog on click; OrderListAdapter sets it on the cancel button of its
 * close-order confirmation dialog.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

  private final Dialog dialog;
  final OrderListAdapter adapter;


  DismissDialogClickListener(OrderListAdapter adapter, Dialog dialog) {
    this.adapter = adapter;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

}

/*
 * Click handler for the agree-with-backmoney button in SendGoodsClickListener's dialog; a click
 * just dismisses the dialog.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;
import android.view.View;

class BackMoneySendClickListener implements View.OnClickListener {

  private final Dialog dialog;
  final SendGoodsClickListener parent;


  BackMoneySendClickListener(SendGoodsClickListener parent, Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

}

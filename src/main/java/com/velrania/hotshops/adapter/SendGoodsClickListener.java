/*
 * Click handler for a SendGoodsAdapter row: it toasts the row position, then opens a bottom dialog
 * whose cancel, agree-with-backmoney and agree buttons each only dismiss it.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.R;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ToastUtil;

class SendGoodsClickListener implements View.OnClickListener {

  /**
   * Captured when the listener is made, so the toast shows the position at bind time.
   */
  private final int position;
  final SendGoodsAdapter parent;


  SendGoodsClickListener(SendGoodsAdapter parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    ToastUtil.showShort(parent.activity, "pos:" + position);
    // A new dialog is built per click and handed to each button listener so they can dismiss it.
    final Dialog dialog = DialogFactory.createBottomDialog(parent.activity, R.layout.alert_dialog_order_manage_agree_send);

    dialog.findViewById(R.id.bt_alert_dialog_order_manage_send_cancel).setOnClickListener(new SendCancelClickListener(this, dialog));

    dialog.findViewById(R.id.bt_alert_dialog_order_manage_send_agree_backmoney).setOnClickListener(new BackMoneySendClickListener(this, dialog));
    dialog.findViewById(R.id.bt_alert_dialog_order_manage_send_agree).setOnClickListener(new AgreeSendClickListener(this, dialog));

    dialog.show();
  }

}

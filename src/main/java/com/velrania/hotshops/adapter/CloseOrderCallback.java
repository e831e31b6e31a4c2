/*
 * Handles the close-order reply from OrderListAdapter's confirmation dialog: data 1 removes the
 * order from the adapter's list and refreshes it, any other value toasts a failure, and both cases
 * dismiss the dialog.
 */
package com.velrania.hotshops.adapter;

import android.app.Dialog;

import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class CloseOrderCallback implements NetworkUtil.RequestCallback {

  private final Order order;
  private final Dialog dialog;
  final ConfirmCloseClickListener parent;

  CloseOrderCallback(ConfirmCloseClickListener parent, Order order, Dialog dialog) {
    this.parent = parent;
    this.order = order;
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(JSONObject json) {
    // A missing data field reads as 0 and counts as failure.
    if (json.optInt("data") == 1) {
      ToastUtil.showShort(parent.adapter.activity, "关闭成功");
      parent.adapter.orders.remove(order);
      parent.adapter.notifyDataSetChanged();
    } else {
      ToastUtil.showShort(parent.adapter.activity, "关闭失败");
    }
    dialog.dismiss();
  }

  /**
   * Error, no network and finish do nothing, so the dialog stays shown.
   */
  @Override
  public void onError(int error, String msg) {

  }

  @Override
  public void onNoNetwork() {

  }

  @Override
  public void onFinish() {

  }
}

/*
 * Adapter for the order management list that shows every order as awaiting payment with a close
 * button. Each row binds the prices, buyer and a nested goods list through OrderGoodsAdapter. The
 * close button goes through showCloseDialog, ConfirmCloseClickListener and CloseOrderCallback,
 * which removes the order from orders and refreshes this adapter.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.activity.OrderManageSendGoods;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.bean.Order;
import com.velrania.hotshops.util.DialogFactory;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.ViewFinder;
import com.velrania.hotshops.view.NoTouchListView;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
  Activity activity;
  List<Order> orders;

  public OrderListAdapter(Activity activity, List<Order> orders) {
    this.activity = activity;
    this.orders = orders;
  }

  @Override
  public int getCount() {
    return orders.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the Integer position, not an Order; rows read orders by position directly.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Order order = orders.get(position);
    if (convertView == null) {
      // Inflating against parent without attaching keeps the row's layout params from the list.
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_manage, parent, false);
    }
    final RelativeLayout layout = ViewFinder.findViewCached(convertView, R.id.rl_item_order_manage_operation);//操作按钮布局
    TextView payTotalPrice = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_pay_total_price);//实付款
    TextView charges = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_charges);//运费
    TextView goodsTotalPrice = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_goods_total_price);//商品总价
    TextView buyer = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_buyer);//买家姓名
    TextView operation = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_state);//订单状态
    TextView send = ViewFinder.findViewCached(convertView, R.id.tv_item_order_manage_send);//按钮文本
    NoTouchListView orderList = ViewFinder.findViewCached(convertView, R.id.lv_item_order_manage_goods);//订单商品列表

    // Values are joined as the getters return them, after a yen sign, with no number formatting.
    payTotalPrice.setText("￥" + order.getLastpay());//实付款
    charges.setText("(运费 ￥" + order.getCharges() + ")");//运费
    goodsTotalPrice.setText("￥" + order.getGoodsTotalMoney());//商品总价
    buyer.setText("买家：" + order.getBuyer());//买家姓名

    // Status text and button are set the same way for every order.
    operation.setText("待付款");//订单状态
    layout.setVisibility(View.VISIBLE);
    send.setVisibility(View.VISIBLE);
    send.setText("关闭订单");

    List<Goods> items = order.getItems();

    // A new goods adapter on each bind keeps a recycled row from showing the previous order's
    // items.
    orderList.setAdapter(new OrderGoodsAdapter(activity, items));//订单商品数据适配器
    if (items != null && items.size() > 1 || convertView != null) {
      ListViewHeightUtil.setListViewHeight(orderList);
    }

    // A fresh listener per bind ties the button to this row's order, so a recycled row never
    // closes the order it showed before.
    send.setOnClickListener(new CloseOrderClickListener(this, order));//关闭订单按钮

    return convertView;
  }

  /**
   * Builds the confirmation dialog for one order: OK sends the close request, cancel only
   * dismisses; both listeners get the dialog so it can be closed later.
   */
  final void showCloseDialog(Order order) {
    final Dialog dialog = DialogFactory.createMarginDialog(activity, R.layout.alert_dialog_order_manage_close);


    dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_ok).setOnClickListener(new ConfirmCloseClickListener(this, order, dialog));//关闭订单

    dialog.findViewById(R.id.tv_alert_dialog_order_manage_close_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));

    dialog.show();
  }

  /**
   * Opens OrderManageSendGoods with the order id in the orderId extra.
   */
  private void openSendGoods(Order order) {
    Intent intent = new Intent(activity, OrderManageSendGoods.class);
    intent.putExtra("orderId", order.getId());
    activity.startActivity(intent);
  }

}

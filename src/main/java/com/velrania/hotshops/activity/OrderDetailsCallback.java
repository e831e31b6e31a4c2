/*
 * Turns the order-details reply into the OrderManageDetailsActivity screen. onSuccess reads the
 * order fields, rebuilds the activity's goods list from the item array, then picks a state panel
 * by the numeric state, inflating that panel's ViewStub on first use, filling its state-specific
 * fields and setting up the shared bottom button. The fields common to every panel, such as order
 * id, order time and the three amounts, are filled afterwards, and the goods adapter is told to
 * redraw. The button listeners keep a reference to this callback and reach the activity through
 * its owner field.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.util.DateTimeUtil;
import com.velrania.hotshops.util.ListViewHeightUtil;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderDetailsCallback implements NetworkUtil.RequestCallback {

	final OrderManageDetailsActivity owner;

	OrderDetailsCallback(OrderManageDetailsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			// getJSONObject throws when data is absent; the catch at the end then leaves the
			// screen as it was.
			JSONObject data = response.getJSONObject("data");
			int state = data.optInt("state");
			String buyer = data.optString("buyer");
			String telephone = data.optString("telephone");
			String address = data.optString("buyeraddress");
			// Times go through DateTimeUtil.formatDateMinute before display; pay and shipping
			// times are formatted here even for states that do not show them.
			String orderTime = DateTimeUtil.formatDateMinute(data.optString("order_time"));
			String endTime = DateTimeUtil.formatDateMinute(data.optString("end_time"));
			String type = data.optString("pay_type");
			String payTime = DateTimeUtil.formatDateMinute(data.optString("pay_time"));
			String outgoodsTime = DateTimeUtil.formatDateMinute(data.optString("delivergoodstime"));
			String charges = data.optString("charges");
			String goodspay = data.optString("goodspay");
			String lastpay = data.optString("lastpay");
			String transport = data.optString("transport");
			String finishTime = data.optString("finish_time");
			// A finish_time of "0" marks an order with no finish time; orderState then holds an
			// empty string, otherwise the formatted time, which the finished panel shows.
			if (!finishTime.equals("0")) {
				owner.orderState = DateTimeUtil.formatDateMinute(finishTime);
			} else {
				owner.orderState = "";
			}
			String closeReason = data.optString("close_why");
			// If item is missing, array is null and the loop throws, skipping all later screen
			// updates.
			JSONArray array = data.optJSONArray("item");
			// A reload replaces the goods shown before.
			owner.goods.clear();
			for (int i = 0; i < array.length(); i++) {
				JSONObject info = array.getJSONObject(i);
				String picture = info.optString("goodspicture");
				String name = info.optString("goodsname");
				String price = info.optString("money");
				String id = info.optString("goodsid");
				String number = info.optString("buynum");
				String specification = info.optString("specification");
				int tag = info.optInt("tag");
				owner.goods.add(new Goods(id, picture, name, price, number, specification, tag));
			}
			View view = null;
			String infoText = "";
			String stateText = "";
			// Each state inflates its own ViewStub once; a reload takes the view inflated before (the
			// stub's inflatedId) and hides the state panel and button the previous response showed.
			if (owner.stateView != null) owner.stateView.setVisibility(View.GONE);
			owner.sendButton.setVisibility(View.GONE);
			// State codes map to panels as: 1 unpaid, 2 paid and waiting to ship, 3 shipped, 4 and
			// 12 closed, 5 and 11 finished. Any other code leaves view null, so the setVisibility
			// call after the switch throws and the catch ends the update.
			switch (state) {
			case 1:	// 等待买家付款
				// A ViewStub loses its parent once inflated, so getParent() is non-null only on
				// the first response for this state; later responses find the inflated layout by
				// its id instead.
				view = owner.unpayStub.getParent() != null ? owner.unpayStub.inflate() : owner.findViewById(R.id.ll_order_manage_details_unpay);
				TextView unpayEndTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_end_time);
				unpayEndTimeView.setText(endTime);
				owner.sendButton.setVisibility(View.VISIBLE);
				owner.sendButton.setText("关闭订单");
				// setOnClickListener replaces any listener set by a previous response, so the
				// button acts for the current state.
				owner.sendButton.setOnClickListener(new CloseOrderClickListener(this));
				infoText = "订单状态：等待买家付款";
				stateText = "未付款";
				break;

			case 2:	// 买家已付款，待发货
				view = owner.sendStub.getParent() != null ? owner.sendStub.inflate() : owner.findViewById(R.id.ll_order_manage_details_send);
				TextView sendPayTypeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_pay_type);
				TextView sendPayTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_pay_time);
				TextView sendAlertView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_alert);
				sendPayTypeView.setText(type);
				sendPayTimeView.setText(payTime);
				sendAlertView.setText("买家于" + orderTime + "下的订单，请在" + endTime + "之前发货，超时将自动退款给买家");
				owner.sendButton.setVisibility(View.VISIBLE);
				owner.sendButton.setText(R.string.c_order_send);
				owner.sendButton.setOnClickListener(new SendGoodsClickListener(this));
				infoText = "订单状态：买家已付款，待发货";
				stateText = "待发货";
				break;

			case 3:	// 已发货，等待买家确认收货
				// The shipped and finished panels show no button; it stays hidden from the reset
				// before the switch.
				view = owner.sendedStub.getParent() != null ? owner.sendedStub.inflate() : owner.findViewById(R.id.ll_order_manage_details_sended);
				TextView sendedPayTypeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_pay_type);
				TextView sendedPayTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_pay_time);
				TextView sendedTransportView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_transport);
				TextView sendedEndTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_end_time);
				TextView sendedOutTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_outgoods_time);
				sendedPayTypeView.setText(type);
				sendedPayTimeView.setText(payTime);
				sendedTransportView.setText(transport);
				sendedOutTimeView.setText(outgoodsTime);
				sendedEndTimeView.setText(endTime);
				infoText = "订单状态：已发货，等待买家确认收货";
				stateText = "等待买家确认收货";
				break;

			case 4:	// 订单关闭
			case 12:
				view = owner.closedStub.getParent() != null ? owner.closedStub.inflate() : owner.findViewById(R.id.ll_order_manage_details_closed);
				TextView closedEndTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_end_time);
				TextView closedCloseReasonView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_close_why);
				closedCloseReasonView.setText(closeReason);
				closedEndTimeView.setText(endTime);
				owner.sendButton.setVisibility(View.VISIBLE);
				owner.sendButton.setText("删除订单");
				owner.sendButton.setOnClickListener(new DeleteOrderClickListener(this));
				infoText = "订单状态：已关闭";
				stateText = "订单关闭";
				break;

			case 5:	// 已完成
			case 11:
				view = owner.finishStub.getParent() != null ? owner.finishStub.inflate() : owner.findViewById(R.id.ll_order_manage_details_finish);
				TextView finishPayTypeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_pay_type);
				TextView finishPayTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_pay_time);
				TextView finishTransportView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_transport);
				TextView finishFinishTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_finish_time);
				TextView finishOutTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_outgoods_time);
				finishPayTypeView.setText(type);
				finishPayTimeView.setText(payTime);
				finishTransportView.setText(transport);
				finishOutTimeView.setText(outgoodsTime);
				// The finish time shown here is orderState, set from finish_time above, not a
				// value read inside this switch.
				finishFinishTimeView.setText(owner.orderState);
				infoText = "订单状态：已完成";
				stateText = "已完成";
				break;
			}
			view.setVisibility(View.VISIBLE);
			// Remembered so the next response can hide this panel before showing another.
			owner.stateView = view;
			// These ids are looked up inside whichever panel was chosen, so every state layout
			// must contain them or setText below throws.
			TextView orderIdView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_id);
			TextView orderTimeView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_order_time);
			TextView goodsPriceView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_goods_price);
			TextView chargesView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_charges);
			TextView lastPayView = (TextView) view.findViewById(R.id.tv_viewstub_order_manage_details_send_real_pay);
			orderIdView.setText(owner.orderId);
			orderTimeView.setText(orderTime);
			goodsPriceView.setText("￥" + goodspay);
			chargesView.setText("￥" + charges);
			lastPayView.setText("￥" + lastpay);
			owner.stateOneView.setText(infoText);
			owner.stateTwoView.setText(stateText);
			// Buyer name and phone share one line, separated by three spaces.
			owner.buyerView.setText(buyer + "   " + telephone);
			owner.addressView.setText(address);
			// ListViewHeightUtil.setListViewHeight runs only with at least two goods; with zero or
			// one the list keeps its current height.
			if (owner.goods.size() > 1) {
				ListViewHeightUtil.setListViewHeight(owner.goodsListView);
			}
			// Notified last, after goods was refilled above, so the adapter redraws the new rows.
			owner.goodsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onFinish() {
		owner.loadOrderDetails();
	}
}

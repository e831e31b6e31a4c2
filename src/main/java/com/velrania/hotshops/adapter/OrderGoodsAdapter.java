/*
 * Fills the rows of one order's goods list, shown inside a row of the order adapters, with each
 * item's image, quantity, price, style, title and overseas label.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Goods;
import com.velrania.hotshops.util.StringUtil;

import java.util.List;

/**
 * 订单商品适配器。
 * 
 */
public class OrderGoodsAdapter extends BaseAdapter {

	private List<Goods> goods;

	private Context context;

	public OrderGoodsAdapter(Context context,List<Goods> goods) {
		super();
		this.goods = goods;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null goods list is allowed and yields an empty list, so getView is never asked for a
		// row.
		if (goods == null) {
			return 0;
		}
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Goods item = goods.get(position);

		// convertView is ignored and a new row is inflated on every call, so nothing from a
		// previous item can carry over into this one.
		View view = LayoutInflater
				.from(context)
				.inflate(R.layout.item_order_manage_goods, parent, false);

		ImageView goodsImgView = (ImageView) view
				.findViewById(R.id.iv_item_order_manage_goods_img);

		TextView goodsNumView = (TextView) view
				.findViewById(R.id.tv_item_order_manage_goods_num);
		TextView goodsPriceView = (TextView) view
				.findViewById(R.id.tv_item_order_manage_goods_price);
		TextView goodsStyleView = (TextView) view
				.findViewById(R.id.tv_item_order_manage_goods_style);
		TextView goodsTitleView = (TextView) view
				.findViewById(R.id.tv_item_order_manage_goods_title);
		TextView goodsOverseasView = (TextView) view
				.findViewById(R.id.tv_item_order_manage_goods_overseas); 
		
		int overseasRelation = item.getOverseasState();		
		String title = item.getTitle(); 
		String style = item.getStyle();
		if(StringUtil.isEmpty(title)){
			title="";
		}
		if(StringUtil.isEmpty(style)){
			style="";
		}
		// Only an overseas state of 1 shows the overseas label; any other value hides it.
		if(overseasRelation==1){
			goodsOverseasView.setVisibility(View.VISIBLE);
		}else{
			goodsOverseasView.setVisibility(View.GONE);
		} 
		
		// Empty image strings and those of 21 characters or fewer get the placeholder drawable. A
		// string of 22 or more characters is handed to the image loader.
		if(StringUtil.isEmpty(item.getImg())||item.getImg().length()<=21){
			goodsImgView.setImageResource(R.drawable.goods_manager_no_goods);
		}else{
			ImageLoader.getInstance().displayImage(item.getImg(), goodsImgView);
		}
		goodsNumView.setText("x "+item.getBuyNum());
		goodsPriceView.setText("￥"+item.getPrice());
		goodsStyleView.setText(style);
		goodsTitleView.setText(title);

		return view;

	}

}

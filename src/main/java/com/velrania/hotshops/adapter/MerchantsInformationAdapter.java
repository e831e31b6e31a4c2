/*
 * Shows merchant goods, each with an image, a name, the shop name, a price with its unit, a type
 * icon and a source label. Views are fetched through ViewFinder.findViewCached on the row, which
 * may be recycled, and each field is rebound on every call. getItem returns null and getItemId
 * returns 0, so callers that need the bean or an id read the list themselves.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.MerchantsInformationListBean;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class MerchantsInformationAdapter extends BaseAdapter{
	private List<MerchantsInformationListBean> merchants;
	private Context context;
	
	public MerchantsInformationAdapter(Context context,
			List<MerchantsInformationListBean> merchants) {
		this.context=context;
		this.merchants=merchants;
	}

	@Override
	public int getCount() {
		return merchants.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantsInformationListBean merchant=merchants.get(position);
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_merchants_infomation, null);
		}
		ImageView merchants_logo=ViewFinder.findViewCached(convertView, R.id.cciv_item_select_merchants_infomation_logo);
		TextView merchants_flage=ViewFinder.findViewCached(convertView, R.id.iv_merchants_tag);
		TextView merName=ViewFinder.findViewCached(convertView, R.id.tv_item_select_merchants_infomation_mername);
		TextView merchants_describe=ViewFinder.findViewCached(convertView, R.id.tv_item_select_merchants_infomation_says);
		TextView merchants_price=ViewFinder.findViewCached(convertView, R.id.tv_item_select_merchants_infomation_price);
		ImageView preferential_type=ViewFinder.findViewCached(convertView, R.id.tv_item_select_merchants_infomation_commoditytype);
		
		merName.setText(merchant.getCommodityname());
		merchants_describe.setText(merchant.getShopname());
		// With no unit, the price gets a 元 suffix: price 9.9 with an empty unit shows 9.9元, and
		// with unit /kg it shows 9.9/kg.
		if(!TextUtils.isEmpty(merchant.getGoods_unit())){
			merchants_price.setText(String.valueOf(merchant.getPrice())+merchant.getGoods_unit());
		}else{
			merchants_price.setText(String.valueOf(merchant.getPrice())+"元");
		}
		
		//设置商品类型图片
		String ctype=merchant.getCommoditytype();
		// Codes 1 to 4 each select their own icon; any other code leaves the recycled row's icon
		// in place, and a null code throws.
		if(ctype.equals("1")){//团购
			preferential_type.setImageResource(R.drawable.aijee_shop_tuan);
		}else if(ctype.equals("2")){
			preferential_type.setImageResource(R.drawable.aijee_shop_shang);
		}else if(ctype.equals("3")){//优惠券
			preferential_type.setImageResource(R.drawable.aijee_shop_conpon);
		}else if(ctype.equals("4")){//特价
			preferential_type.setImageResource(R.drawable.aijee_shop_sale);
		}

		
		//处理来源的显示
		String commoditysources = merchant.getCommoditysources();
			if(!TextUtils.isEmpty(commoditysources)){
				// A four-character source is split into two lines of two characters each, so ABCD
				// shows AB above CD. Any other length is shown as it is, and an empty or null
				// source shows 未知.
				if (commoditysources.length()==4) {
					String taken=commoditysources.substring(0, 2);
					String order=commoditysources.substring(2, 4);
					merchants_flage.setText(taken+"\n"+order);
				} else {
					merchants_flage.setText(commoditysources);
				}
			}else{
				merchants_flage.setText("未知");
			}
		// With no image, the recycled row's picture is cleared.
		if(!TextUtils.isEmpty(merchant.getCommodityimg())){//如果不为空就去加载图片,否则清空图片
			ImageLoader.getInstance().displayImage(
					merchant.getCommodityimg(),
					merchants_logo);
		}else{
			// Cancelling first stops a still-pending load for the row's earlier item from filling
			// the image after it has been cleared.
			ImageLoader.getInstance().cancelDisplayTask(merchants_logo);
			merchants_logo.setImageDrawable(null);
		}
		return convertView;
	}
	
}

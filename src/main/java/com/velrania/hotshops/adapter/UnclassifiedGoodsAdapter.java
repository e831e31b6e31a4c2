/*
 * Lists goods that have no classification yet, each with a picture, name, price, overseas label
 * and selection marker. Rows are recycled, and every field is rebound on each call from the bean
 * at that position. The selection state is read from the bean's number, so changing a selection
 * means changing that value and refreshing the adapter.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsManagerUnclassifiedBean;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

public class UnclassifiedGoodsAdapter extends BaseAdapter {
    private Activity activity;
    private List<GoodsManagerUnclassifiedBean> goodsList;

    public UnclassifiedGoodsAdapter(Activity activity, List<GoodsManagerUnclassifiedBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
        View view = null;
        GoodsManagerUnclassifiedBean goodsData = goodsList.get(position);
        if (convertView != null) {
            view = convertView;
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.item_shop_goods_classify_classified, parent, false);
        }
        ImageView img = ViewFinder.findViewCached(view, R.id.iv_item_shop_goods_classify_classified_img);
        TextView title = ViewFinder.findViewCached(view, R.id.tv_item_shop_goods_classify_classified_title);
        TextView price = ViewFinder.findViewCached(view, R.id.tv_item_shop_goods_classify_classified_price);
        ImageView select = ViewFinder.findViewCached(view, R.id.iv_item_shop_goods_classify_classified_select);
        TextView tvOverseas = ViewFinder.findViewCached(view, R.id.tv_item_shop_goods_classify_classified_overseas);
        title.setText(goodsData.getGoodsname());
        // The price is shown after a yuan sign and a space, so 25 shows ￥ 25.
        price.setText("￥ " + goodsData.getPrice());
        // With no picture, the recycled row's image is cleared.
        if (!StringUtil.isEmpty(goodsData.getGoodspicture())) {
            // The picture name is appended to a fixed image host prefix to form the URL.
            ImageLoader.getInstance().displayImage("http://images.example/" + goodsData.getGoodspicture(), img);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        int isSelect = goodsData.getNumber();
        String tag = goodsData.getTag();
        // Only tag "1" shows the overseas label; any other tag hides it, and a null tag throws.
        if (tag.equals("1")) {
            tvOverseas.setVisibility(View.VISIBLE);
        } else {
            tvOverseas.setVisibility(View.GONE);
        }
        // Number 0 shows the unselected marker and 1 the selected one; any other value keeps the
        // recycled row's marker.
        switch (isSelect) {
            case 0:
                select.setImageResource(R.drawable.import_contact_unselect);

                break;
            case 1:
                select.setImageResource(R.drawable.import_contact_select);

                break;
        }
        return view;
    }

}

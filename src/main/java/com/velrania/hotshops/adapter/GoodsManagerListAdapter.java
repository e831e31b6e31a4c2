/*
 * Binds merchant goods to rows showing picture, name, price, sales, stock and favorite counts, an
 * overseas badge and a sold-out overlay. Each row has preview, copy-connect and share texts. Their
 * listeners report the row position, with action type 1, 2 or 3, to the OnItemActionListener given
 * at construction. The list is held by reference: addGoods and setGoodsList change it without
 * notifying, so callers follow them with refreshData, which only calls notifyDataSetChanged.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.GoodsManagerGoods;
import com.velrania.hotshops.util.StringUtil;

import java.util.List;

public class GoodsManagerListAdapter extends BaseAdapter {

    /**
     * Universal Image Loader's shared instance; it must be initialised with a configuration before
     * displayImage is called.
     */
    protected ImageLoader imageLoader;

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsManagerGoods> goodsList;
    /**
     * Package-visible so the three click listeners can forward actions to it.
     */
    OnItemActionListener listener;


    public GoodsManagerListAdapter(List<GoodsManagerGoods> list, Context context, OnItemActionListener listener) {

        imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(context);
        this.goodsList = list;
        this.context = context;
        this.listener = listener;
    }

    public List<GoodsManagerGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsManagerGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public void refreshData(List list) {
        this.notifyDataSetChanged();
    }

    /**
     * Appends the goods, in order, to the same list object that was passed in or set, so that list
     * must accept add; duplicates are kept.
     */
    public void addGoods(List<GoodsManagerGoods> list) {
        for (GoodsManagerGoods goods : list) {
            this.goodsList.add(goods);
        }
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * These match the action codes the click listeners pass: 1 for preview, 2 for copy-connect and
     * 3 for share. The listeners themselves use the literal numbers.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_manager_list_on_sell, null);
        }
        // A holder is filled with fresh lookups on every bind, whether the row is new or recycled,
        // and is stored as the tag at the end.
        holder = new GoodsViewHolder();
        holder.image = (ImageView) convertView.findViewById(R.id.iv_goods_manager_selling_list_goods_pic);
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_name);
        holder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_price);
        holder.salesText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_sales);
        holder.storeText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_store);
        holder.favoriteText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_favorite);
        holder.previewText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_preview);
        holder.copyConnectText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_copy_connect);
        holder.shareText = (TextView) convertView.findViewById(R.id.tv_goods_manager_selling_list_goods_share);
        holder.overseaImage = (ImageView) convertView.findViewById(R.id.iv_goods_manager_list_is_oversea);
        holder.soldOutText = (TextView) convertView.findViewById(R.id.tv_goods_manager_list_is_sell_out);
        GoodsManagerGoods goodsData = goodsList.get(position);
        String oversea = goodsData.getTag();
        // The stored picture name is appended to a fixed image host prefix to form the URL.
        imageLoader.displayImage("http://images.example/" + goodsData.getGoodspicture(),
                holder.image);
        // Each value falls back to a "--" placeholder when its string is empty; for example, an
        // empty money shows ￥-- and "12.5" shows ￥12.5.
        if (StringUtil.isEmpty(goodsData.getMoney())) {
            holder.priceText.setText("￥--");
        } else {
            holder.priceText.setText("￥" + goodsData.getMoney());
        }
        holder.nameText.setText(goodsData.getGoodsname());
        if (StringUtil.isEmpty(goodsData.getSalesnum())) {
            holder.salesText.setText("销量 --");
        } else {
            holder.salesText.setText("销量 " + goodsData.getSalesnum());
        }
        if (StringUtil.isEmpty(goodsData.getInventory())) {
            holder.storeText.setText("库存 --");
        } else {
            holder.storeText.setText("库存 " + goodsData.getInventory());
        }
        if (StringUtil.isEmpty(goodsData.getCollection())) {
            holder.favoriteText.setText("收藏 --");
        } else {
            holder.favoriteText.setText("收藏 " + goodsData.getCollection());
        }
        // Stock is parsed as a long, and 0 or less shows the overlay in a dark grey with 0x99
        // alpha; "0" shows it and "3" hides it. A non-numeric stock string throws
        // NumberFormatException here.
        if (!StringUtil.isEmpty(goodsData.getInventory())) {
            if (Long.parseLong(goodsData.getInventory()) < 1) {
                holder.soldOutText.setVisibility(View.VISIBLE);
                holder.soldOutText.setBackgroundColor(Color.argb(0x99, 0x17, 0x17, 0x17));
            } else {
                holder.soldOutText.setVisibility(View.GONE);
            }
        } else {
            holder.soldOutText.setVisibility(View.GONE);
        }
        // Tag "1" shows the overseas icon and "0" hides it; any other value leaves its visibility
        // as the recycled row had it.
        if (oversea.equals("1")) {
            holder.overseaImage.setVisibility(View.VISIBLE);
        } else if (oversea.equals("0")) {
            holder.overseaImage.setVisibility(View.GONE);
        }
        // New listeners are created on each bind, so a recycled row reports its current position.
        holder.previewText.setOnClickListener(new PreviewClickListener(this, position));
        holder.copyConnectText.setOnClickListener(new CopyConnectClickListener(this, position));
        holder.shareText.setOnClickListener(new ShareClickListener(this, position));
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Holds the row's views. It is non-static, so each holder keeps a reference to its adapter.
     */
    class GoodsViewHolder {
        ImageView image;
        TextView priceText;
        TextView nameText;
        TextView salesText;
        TextView storeText;
        TextView favoriteText;
        TextView previewText;
        TextView copyConnectText;
        TextView shareText;
        ImageView overseaImage;
        TextView soldOutText;
    }

}

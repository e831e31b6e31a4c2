/*
 * Lists shake entries, one row per WeChatShake, each with a logo loaded through Universal Image
 * Loader, a main title, a subtitle and a status icon. Views are reused when the list view passes
 * one, and otherwise a new one is inflated without a parent. getItem returns null and getItemId
 * returns 0 for every position.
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
import com.velrania.hotshops.bean.WeChatShake;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

/**
 *微信摇一摇界面适配器
 */
public class WeChatShakeAdapter extends BaseAdapter {

    private Context context;
    private List<WeChatShake> shakeList;

    public WeChatShakeAdapter(Context context, List<WeChatShake> shakeList) {
        this.context = context;
        this.shakeList = shakeList;
    }

    @Override
    public int getCount() {
        return shakeList.size();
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

        WeChatShake shake = shakeList.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wechatshake_list, null);
        }
        ImageView shoplog = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_item_wechatshake_list_img);
        TextView shopname = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_wechatshake_list_name);
        TextView shopexplain = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_wechatshake_list_expein);
        ImageView img = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_item_wechatshake_list_type);

        // ImageLoader fetches the logo into the view in the background, which can finish after
        // getView has returned.
        ImageLoader.getInstance().displayImage(shake.getShoplogo(), shoplog);
        shopname.setText(shake.getMaintitle());
        shopexplain.setText(shake.getSubhead());

        // The status is compared as a string: "2" selects wechat_open_list and "1" selects
        // wechat_inuse_list. Any other value sets no image, so the view keeps its earlier icon.
        if (shake.getShakestatus().equals("2")) {
            img.setImageResource(R.drawable.wechat_open_list);
        } else if (shake.getShakestatus().equals("1")) {
            img.setImageResource(R.drawable.wechat_inuse_list);
        }
        return convertView;
    }
}

/*
 * Lists members, one row per VipInfo, showing a nickname, an arrival count, a phone number and a
 * time. Rows are recycled when the list view passes one back and are inflated against the parent
 * otherwise. getItem and getItemId both return the position.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.VipInfo;
import com.velrania.hotshops.util.ViewFinder;

import java.util.List;

/**
 * 会员适配器
 */
public class VipManagerAdapter extends BaseAdapter{

    private List<VipInfo> vipList;
    private Activity activity;

    public VipManagerAdapter(Activity activity, List<VipInfo> vipList) {
        this.activity = activity;
        this.vipList = vipList;
    }

    @Override
    public int getCount() {
        return vipList.size();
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
        // The position comes from the list view and must lie within vipList.
        VipInfo vip = vipList.get(position);
        if(convertView==null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_vip_manager, parent, false);
        }
        TextView tv_nickname = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_vip_manager_nickname);
        TextView tv_arrivenum = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_vip_manager_arrivenum);
        TextView tv_phone = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_vip_manager_phone);
        TextView tv_time = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_item_vip_manager_time);
        String nickname = vip.getNickName();
        String phone = vip.getPhone();
        String time = vip.getTime();
        String arrivenum = vip.getArrive_num();

        // A null or empty nickname, phone or time is replaced by fixed text, so an empty phone
        // shows 暂无 and an empty nickname shows 乐享会员. The arrival count has no such fallback and is
        // always wrapped, so 4 reads 到店 4次.
        tv_nickname.setText(TextUtils.isEmpty(nickname) ? "乐享会员" : nickname);
        tv_phone.setText(TextUtils.isEmpty(phone) ? "暂无" : phone);
        tv_time.setText(TextUtils.isEmpty(time) ? "暂无" : time);
        tv_arrivenum.setText("到店 " + arrivenum + "次");
        return convertView;
    }
}

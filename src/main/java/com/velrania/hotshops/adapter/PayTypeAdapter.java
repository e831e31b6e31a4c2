/*
 * Shows a fixed pair of payment options, at positions 0 and 1, each with an icon, a name and a
 * radio button. The radio button is checked only on the row whose position equals selectedIndex.
 * That index starts at 0 and is changed through setSelectedIndex.
 */
package com.velrania.hotshops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velrania.hotshops.R;

/**
 * 结算支付类型适配器
 */
public class PayTypeAdapter extends BaseAdapter {

    private Activity activity;

    private int selectedIndex = 0;

    public PayTypeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is fixed at 2 to match the two cases in getView; any other position would get
        // no icon or name.
        return 2;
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
        if(convertView==null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_checkout_paytype, parent, false);
        }
        ImageView iv_logo = (ImageView) convertView.findViewById(R.id.iv_item_checkout_icon);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_item_checkout_name);
        RadioButton rb_selected = (RadioButton) convertView.findViewById(R.id.rb_item_checkout_state);
        // Both branches set the state, so a recycled row never keeps a check left from another
        // position.
        if(position==selectedIndex){
            rb_selected.setChecked(true);
        }else {
            rb_selected.setChecked(false);
        }

        switch (position){
            case 0:
                iv_logo.setImageResource(R.drawable.online_pay_wx);
                tv_name.setText("微信支付");

                break;
            case 1:
                iv_logo.setImageResource(R.drawable.online_pay_alipay);
                tv_name.setText("支付宝支付");
                break;
        }


        return convertView;
    }

    /**
     * Only stores the index; the radio buttons change the next time getView runs for each row, for
     * instance after notifyDataSetChanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}

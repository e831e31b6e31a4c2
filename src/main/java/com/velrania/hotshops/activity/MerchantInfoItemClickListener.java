/*
 * Item click listener that hands the tapped merchant item back to the caller: it stores it as
 * currentBean, puts its commodity name under explain and its link under shareurl, sets result -1
 * (Activity.RESULT_OK) and finishes. Position 1, the first row under the header, reads items index
 * 0.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.MerchantsInformationListBean;

class MerchantInfoItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantsInformationListActivity activity;

    MerchantInfoItemClickListener(MerchantsInformationListActivity merchantsInformationListActivity) {
        this.activity = merchantsInformationListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        this.activity.currentBean = (MerchantsInformationListBean) this.activity.items.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("explain", this.activity.currentBean.getCommodityname());
        intent.putExtra("shareurl", this.activity.currentBean.getLink());
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}

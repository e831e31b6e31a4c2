/*
 * Shows the shop's fans as a paged list that can be ordered in one of two ways. initView builds
 * the screen, and initData then asks the server for page 1 in the default order. Tapping the sort
 * label flips between the two orders, resets to page 1 and requests again with the flag set to
 * true. FanslistAdapter draws rows directly from the shared fansList field. The request callback
 * and the scroll listener both receive this activity and use page, sortMode and fansList from it.
 */
package com.velrania.hotshops.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.Fans;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

/**
 * 粉丝管理
 */
public class FanslistActivity extends BaseActivity {

    /**
     * Sort codes sent to the server as the "dd" parameter; toggleSortMode only ever moves sortMode
     * between these two values.
     */
    private static final int MIN_SORT_TYPE = 1;
    private static final int MAX_SORT_TYPE = 2;

    /**
     * Label of the current sort order; clicks on it and on the back view both go to onClick.
     */
    private TextView sortText;
    TextView numText;
    String cachedText;
    ListView listView;
    FanslistAdapter adapter;

    // 当前粉丝列表的排序方式，默认为 1（到店时间）
    int sortMode = MIN_SORT_TYPE;
    /**
     * One-based page number for the next request; a sort change always sets it back to 1.
     */
    int page = 1;
    /**
     * Backing data for the adapter: getCount and getView read this list directly, so after it
     * changes the adapter must be told with notifyDataSetChanged.
     */
    ArrayList<Fans> fansList = new ArrayList<>();


    @Override
    void initData() {
        // First load uses page 1 in the current order, with the flag false because this is not a
        // sort switch.
        requestFans(sortMode, page, false);
    }

    /**
     * Holds a row's child views so that findViewById runs only once for each inflated row, not on
     * every bind.
     */
    private static class ViewHolder {
        TextView nameText;
        TextView comeNumText;
        TextView couponText;
        TextView onlineText;
        ImageView fromImage;
        ImageView sexImage;
    }

    class FanslistAdapter extends BaseAdapter {

        private FanslistAdapter() {
        }

        @Override
        public int getCount() {
            return fansList.size();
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
            // A new row is inflated only when the ListView has no recycled view to offer; a
            // recycled view gets its holder back from its tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getApplicationContext(), R.layout.item_fanslist, null);
                holder.comeNumText = (TextView) convertView.findViewById(R.id.tv_fanslist_comenum);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_fanslist_name);
                holder.couponText = (TextView) convertView.findViewById(R.id.tv_fanslist_coupon);
                holder.fromImage = (ImageView) convertView.findViewById(R.id.iv_item_fanslist_wecatorphone);
                holder.onlineText = (TextView) convertView.findViewById(R.id.tv_fanslist_online);
                holder.sexImage = (ImageView) convertView.findViewById(R.id.iv_item_fanslist_sex);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Fans fans = fansList.get(position);
            holder.comeNumText.setText("到店次数：" + fans.getArrivenum());
            String mark = fans.getMark();
            // A null or empty mark shows the placeholder text instead of a blank name.
            if (TextUtils.isEmpty(mark)) {
                holder.nameText.setText("TA很懒，没有留下名字");
            } else {
                holder.nameText.setText(mark);
            }
            holder.couponText.setText("优惠券：领取 " + fans.getGetCoupon() + " 验证 " + fans.getValidateCoupon());
            // An online value of "1" shows the word for online in green; any other value, null
            // included, shows the last-arrival time in grey.
            if ("1".equals(fans.getOnline())) {
                holder.onlineText.setText("在线");
                holder.onlineText.setTextColor(Color.parseColor("#57a900"));
            } else {
                holder.onlineText.setText("最后到店：" + fans.getLastArrive());
                holder.onlineText.setTextColor(Color.parseColor("#848484"));
            }
            String from = fans.getFrom();
            // Only "1" and "2" set a source icon; any other value sets no image on this row.
            if ("1".equals(from)) {
                holder.fromImage.setImageResource(R.drawable.wecat);
            } else if ("2".equals(from)) {
                holder.fromImage.setImageResource(R.drawable.phone);
            }
            String sex = fans.getSex();
            // Same rule as the source icon: only "1" and "2" set a gender image.
            if ("1".equals(sex)) {
                holder.sexImage.setImageResource(R.drawable.male);
            } else if ("2".equals(sex)) {
                holder.sexImage.setImageResource(R.drawable.female);
            }
            return convertView;
        }

    }

    @Override
    void initView() {
        setContentView(R.layout.activity_fanslist);
        numText = (TextView) findViewById(R.id.tv_fanslist_num);
        findViewById(R.id.tv_fanslist_back).setOnClickListener(this);
        sortText = (TextView) findViewById(R.id.tv_fanslist_sort);
        sortText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_fanslist);
        adapter = new FanslistAdapter();
        listView.setAdapter(adapter);
        // The scroll listener is given this activity so it can reach its paging state.
        listView.setOnScrollListener(new FanslistScrollListener(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fanslist_back:
                finish();
                break;
            case R.id.tv_fanslist_sort:
                // 切换排序方式
                toggleSortMode();
                break;
            default:
                break;
        }
    }

    /**
     * 在到店时间与到店次数两种排序方式间切换，并从第一页重新加载
     */
    private void toggleSortMode() {
        // The page is reset before the order changes, so the new order always starts from the
        // first page.
        page = 1;
        // Example: with sortMode 1, a tap sets it to 2, shows the label for arrival count and
        // requests page 1 with the flag set to true; the next tap goes back to 1.
        if (sortMode == MIN_SORT_TYPE) {
            sortMode = MAX_SORT_TYPE;
            sortText.setText("到店次数");
        } else {
            sortMode = MIN_SORT_TYPE;
            sortText.setText("到店时间");
        }
        requestFans(sortMode, page, true);
    }

    /**
     * 请求粉丝数据
     * dd=1 按到店时间排序(默认)，dd=2 按到店次数排序
     *
     * @param sortMode             粉丝列表排序方式
     * @param page                 要加载粉丝列表的页码，从1开始
     * @param fansModificationFlag 传给回调的标记，切换排序方式时为 true
     */

    final void requestFans(int sortMode, int page, boolean fansModificationFlag) {
        RequestParams requestParams = new RequestParams();
        // Both values are sent as strings; the parameter sortMode shadows the field of the same
        // name.
        requestParams.put("dd", sortMode + "");
        requestParams.put("page", page + "");
        // The callback is given the exact sortMode, page and flag used in this request, so it gets
        // them even if the fields change before the response arrives.
        NetworkUtil.sendRequest(getApplicationContext(), "http://mapp.shop.example/businessData/Fans", requestParams,
                new FanslistCallback(this, sortMode, page, fansModificationFlag));
    }

}

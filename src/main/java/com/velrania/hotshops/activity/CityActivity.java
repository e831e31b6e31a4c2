/*
 * Shows a pull-to-refresh list of cities grouped by initial letter. When a city is tapped, it
 * stores that city's two addresses in preferences and closes. initView wires the views and
 * listeners; initData then shows the loading dialog and requests the city list through NetworkUtil
 * with a CityListLoadCallback. Building a CityAdapter rebuilds the shared letterPositions map and
 * sectionLetters array, which the letter sidebar listener reads to jump to a section and flash the
 * overlay letter. A Back key event is intercepted once with a toast before later key events go on
 * to the base class.
 */
package com.velrania.hotshops.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.CityModel;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;
import com.velrania.hotshops.util.ToastUtil;
import com.velrania.hotshops.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseActivity {

    PullToRefreshListView cityListView;
    CityAdapter cityAdapter;
    /**
     * Indexed like the adapter rows. Only the first row of each letter section holds its letter;
     * every other slot stays null.
     */
    String[] sectionLetters;
    private Handler handler2;
    private HideCityOverlayTask hideOverlayTask;
    /**
     * Maps a section letter to the index of its first adapter row. A new map replaces this one
     * each time a CityAdapter is built.
     */
    private HashMap<String, Integer> letterPositions;
    /**
     * Row clicks index into this list, so it must hold the same cities in the same order as the
     * adapter rows.
     */
    ArrayList<CityModel> cities = new ArrayList<CityModel>();
    private TextView overlayText;
    // 标记"再按一次退出"的状态， 连续按两次则退出
    boolean backPressed;
    int backCount = 0;

    @Override
    void initView() {
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cityselect);
        findViewById(R.id.tv_city_title).setOnClickListener(
                new CityExitClickListener(this));
        overlayText = (TextView) findViewById(R.id.tv_cityselect_text);
        cityListView = (PullToRefreshListView) findViewById(R.id.city_list);
        MyLetterListView letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        letterListView
                .setOnTouchingLetterChangedListener(new CityLetterChangedListener());
        letterPositions = new HashMap<String, Integer>();
        handler2 = new Handler();
        hideOverlayTask = new HideCityOverlayTask();
        cityListView.setOnItemClickListener(new CityItemClickListener());
        cityListView.setOnRefreshListener(new CityRefreshListener(this));
    }

    class CityItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The click position counts one row ahead of the data, so one is subtracted; a tap at
            // position 1 selects cities.get(0).
            CityModel cityModel = cities.get(position - 1);
            String burl = cityModel.getBurl();
            String wurl = cityModel.getWurl();
            // Preferences are written only when burl is non-empty, but the activity finishes
            // either way. Each of the three keys is committed separately.
            if (!StringUtil.isEmpty(burl)) {
                preferences.edit().putString("cityswitch", burl)
                        .commit();
                preferences.edit().putString("wswitchurl", wurl).commit();
                // 城市切换，则将switch标志重置
                preferences.edit()
                        .putInt("switch", 0)
                        .commit();
            }
            finish();
        }
    }

    private class CityLetterChangedListener implements
            MyLetterListView.OnLetterTouchListener {
        @Override
        public void onLetterChanged(String s) {
            LogUtil.debug("HYY", s);
            // A letter with no city is absent from the map, so the list and overlay are left
            // untouched.
            if (letterPositions.get(s) != null) {
                // Header rows come before the adapter rows, so the header count is added; with one
                // header and a section starting at index 4, the list selects position 5.
                int positionIndex = letterPositions.get(s);
                ((ListView) cityListView.getRefreshableView())
                        .setSelection(positionIndex + ((ListView) cityListView.getRefreshableView()).getHeaderViewsCount());
                overlayText.setText(sectionLetters[positionIndex]);
                overlayText.setVisibility(View.VISIBLE);// 让overlay可见
                // Dropping the pending hide first means repeated letter touches restart the 1.5 s
                // countdown instead of hiding the overlay early.
                handler2.removeCallbacks(hideOverlayTask);// 移除尚未执行的隐藏任务
                handler2.postDelayed(hideOverlayTask, 1500);// 1.5秒后隐藏overlay
            }
        }
    }

    private class HideCityOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    class CityAdapter extends BaseAdapter {
        private List<CityModel> items;
        private LayoutInflater inflater;

        public CityAdapter(Context context, List<CityModel> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            // Replaces the map created in initView, so the sidebar always follows the latest
            // adapter's data.
            letterPositions = new HashMap<String, Integer>();
            sectionLetters = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // 获取当前项的拼音首字母
                String cityInitial = items.get(i).getFirstChar();
                // The space stands in for the missing previous initial, so row 0 opens a section
                // unless its own initial is a space. For example, initials A, A, B give
                // letterPositions {A=0, B=2} and sectionLetters [A, null, B].
                String previousInitial = (i - 1 >= 0) ? items.get(i - 1)
                        .getFirstChar() : " ";
                // 如果前一项的首字母不等于当前项，则将当前项缓存进集合
                if (!previousInitial.equals(cityInitial)) {
                    String sectionLetter = items.get(i).getFirstChar();
                    letterPositions.put(sectionLetter, i);
                    sectionLetters[i] = sectionLetter;
                }
            }
            LogUtil.debug("HYY", "" + letterPositions.get("S"));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityViewHolder holder = null;
            // Only fresh rows are inflated; recycled rows reuse the holder stored in their tag,
            // which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new CityViewHolder();
                holder.title = (TextView) convertView
                        .findViewById(R.id.tv_cityselect_item_title);
                holder.cityName = (TextView) convertView
                        .findViewById(R.id.tv_cityselect_item_cityName);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            holder.cityName.setText(this.items.get(position).getCityName());
            String cityInitial = this.items.get(position).getFirstChar();
            // Uses the same comparison as the constructor, so a row shows its letter title only
            // when it starts a section; every other row hides the title with GONE.
            String previousInitial = (position - 1 >= 0) ? this.items.get(
                    position - 1).getFirstChar() : " ";
            if (!previousInitial.equals(cityInitial)) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(cityInitial);
            } else {
                holder.title.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class CityViewHolder {
            TextView title;
            TextView cityName;
        }
    }

    final void loadCityList() {
        NetworkUtil.sendRequest(CityActivity.this,
                "http://mapp.shopapi.example/Bapp2_5/City2", null, new CityListLoadCallback(this));
    }

    @Override
    void initData() {
        // The dialog is shown before the request is sent.
        loadingDialog.show();
        loadCityList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;

        // Only a Back event arriving while backPressed is false takes this branch. The event is
        // consumed by returning true and never reaches the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !backPressed) {
            ToastUtil.showShort(getApplicationContext(), "再点一次退出应用");

            // 2秒后重置标志,防止第一次按键后一直生效
            Handler handler = new Handler();
            // Posted on a new Handler bound to the current thread's looper, to run 2000 ms later.
            Runnable r = new CityRefreshResetTask(this);
            handler.postDelayed(r, 2000);

            backPressed = true;
        } else {
            // Every other event goes to the base class. If the base class reports it handled while
            // backPressed is set, a "finish" broadcast is sent through the application context.
            handled = super.dispatchKeyEvent(event);

            if (handled && backPressed) {
                getApplicationContext().sendBroadcast(new Intent("finish"));
            }
        }
        return handled;
    }
}

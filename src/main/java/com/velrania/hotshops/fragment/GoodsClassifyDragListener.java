/*
 * Keeps the shared ApiConstants.goodsClassifyList in the order the user drags rows into in the
 * fragment's DragSortListView, then sets the fragment's page to 2 and redraws the adapter.
 */
package com.velrania.hotshops.fragment;

import com.mobeta.android.dslv.DragSortListView;
import com.velrania.hotshops.bean.GoodsManagerClassifyBean;
import com.velrania.hotshops.util.ApiConstants;

class GoodsClassifyDragListener implements DragSortListView.DropListener {

    final GoodsManagerClassifyFragment fragment;

    GoodsClassifyDragListener(GoodsManagerClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        // 修改position
        GoodsManagerClassifyBean goodsManagerClassifyBean = (GoodsManagerClassifyBean) fragment.adapter.getItem(from);
        // Removing the item and reinserting it at to moves it; with [A, B, C], a drop from 0 to 2
        // yields [B, C, A].
        ApiConstants.goodsClassifyList.remove(goodsManagerClassifyBean);
        ApiConstants.goodsClassifyList.add(to, goodsManagerClassifyBean);
        fragment.page = 2;
        fragment.adapter.notifyDataSetChanged();
    }
}

/*
 * Keeps the class tabs in step with scrolling: when the pinned-header list enters a new section,
 * it checks the tab whose id is that section's class id, taken from the shared class list by
 * section index.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

class SectionSelectListener implements PinnedHeaderListView.OnSectionChangedListener {
    final ProductManagerActivity activity;

    SectionSelectListener(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onSectionChanged(int section) {
        if (this.activity.needRefresh) {
            ProductClass productClass = ApiConstants.productClasses.get(section);
            LogUtil.info("ProductManager", "section: " + section + "--classid: " + productClass.getId());
            // firstLoad is cleared around the check so ClassTabCheckListener, fired by check, does
            // not scroll the list again.
            this.activity.firstLoad = false;
            this.activity.classGroup.check(Integer.parseInt(productClass.getId()));
            this.activity.firstLoad = true;
        }
    }
}

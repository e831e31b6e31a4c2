/*
 * Handles the class-list reply for the product manager. It rebuilds the shared class list from the
 * data array. If any class came back, it then loads the products and rebuilds the class tabs.
 * onFinish restarts class loading.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadClassesCallback implements NetworkUtil.RequestCallback {
    final ProductManagerActivity activity;

    LoadClassesCallback(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onFinish() {
        this.activity.loadClasses();
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        try {
            JSONArray productClassesArray = object.getJSONArray("data");
            // The list is cleared before parsing, so a parse failure partway leaves it partial.
            // loadClasses then restarts loading.
            ApiConstants.productClasses.clear();
            for (int i = 0; i < productClassesArray.length(); i++) {
                JSONObject classObj = productClassesArray.getJSONObject(i);
                // Each class reads its name, id and total fields as strings; a missing key throws
                // and sends control to the catch block.
                ApiConstants.productClasses.add(new ProductClass(classObj.getString("name"), classObj.getString("id"), classObj.getString("total")));
            }
            // With an empty list neither products nor tabs are reloaded, and the adapter is not
            // notified here.
            if (ApiConstants.productClasses.size() != 0) {
                this.activity.loadProducts();
                this.activity.refreshClassTabs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.loadClasses();
        }
    }

    public void onError(int i, String msg) {
    }
}

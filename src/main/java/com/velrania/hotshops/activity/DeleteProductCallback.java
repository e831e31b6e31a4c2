/*
 * Handles the server's reply to a product delete. On success it drops the product from the
 * activity's list, lowers its class's count in the shared class list, refreshes the adapter and
 * rewrites the total label. The other callbacks are empty.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.ApiConstants;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class DeleteProductCallback implements NetworkUtil.RequestCallback {
    final ProductManagerActivity activity;
    private final Product product;

    DeleteProductCallback(ProductManagerActivity productManagerActivity, Product product) {
        this.activity = productManagerActivity;
        this.product = product;
    }

    public void onFinish() {
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        ToastUtil.showShort(this.activity.getApplicationContext(), "删除成功");
        LogUtil.info("ProductManager", "id " + this.product.getId() + " 删除成功");
        // Matches on the id string with equals rather than on object identity.
        for (int i = 0; i < this.activity.products.size(); i++) {
            if (this.product.getId().equals(((Product) this.activity.products.get(i)).getId())) {
                this.activity.products.remove(i);
            }
        }
        int i2 = 0;
        while (i2 < ApiConstants.productClasses.size()) {
            ProductClass productClass = ApiConstants.productClasses.get(i2);
            if (productClass.getId().equals(this.product.getClassId())) {
                // The count is stored as a string, so it is parsed, decremented and written back;
                // e.g. "4" becomes "3". A non-numeric count throws NumberFormatException here.
                int productNum = Integer.parseInt(productClass.getProductNum());
                productClass.setProductNum(new StringBuilder(String.valueOf(productNum - 1)).toString());
            }
            i2++;
        }
        this.activity.adapter.notifyDataSetChanged();
        // selectedIndex carries the total product count read from the num field, and the label
        // below shows it, so it drops by one per delete.
        this.activity.selectedIndex--;
        this.activity.classNumText.setText("共" + this.activity.selectedIndex + "件商品");
    }

    public void onError(int i, String msg) {
    }
}

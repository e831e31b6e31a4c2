/*
 * Reply handler for a product status or recommend change. On success it shows a toast and reloads
 * the whole product list rather than patching one row. onFinish repeats updateProductStatus with
 * the same type, flag and product.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.ToastUtil;

import org.json.JSONObject;

class ToggleProductCallback implements NetworkUtil.RequestCallback {
    final ProductManagerActivity activity;
    private final boolean enabled;
    private final Product product;
    private final int type;

    /**
     * type reaches updateProductStatus as given; ToggleStatusClickListener passes 1 and
     * ToggleRecommendClickListener passes 2.
     */
    ToggleProductCallback(ProductManagerActivity productManagerActivity, int i, boolean z, Product product) {
        this.activity = productManagerActivity;
        this.type = i;
        this.enabled = z;
        this.product = product;
    }

    public void onFinish() {
        this.activity.updateProductStatus(this.type, this.enabled, this.product);
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        ToastUtil.showShort(this.activity.getApplicationContext(), "修改成功");
        this.activity.loadProducts();
    }

    public void onError(int i, String msg) {
    }
}

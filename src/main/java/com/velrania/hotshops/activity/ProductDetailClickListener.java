/*
 * Click handler for a product row: through the product adapter it reaches the manager activity and
 * asks it to show the actions for the row's product.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.bean.Product;

class ProductDetailClickListener implements View.OnClickListener {
    final ProductManagerActivity.ProductAdapter adapter;
    private final Product product;

    ProductDetailClickListener(ProductManagerActivity.ProductAdapter productAdapter, Product product) {
        this.adapter = productAdapter;
        this.product = product;
    }

    public void onClick(View v) {
        this.adapter.activity.showProductActions(this.product);
    }
}

/*
 * Click handler that closes the action dialog and asks the activity to change the product with
 * change type 2 and the inverse of the stored flag.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.Product;

class ToggleRecommendClickListener implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;
    private final boolean enabled;
    private final Product product;

    ToggleRecommendClickListener(ProductManagerActivity productManagerActivity, Dialog dialog, boolean z, Product product) {
        this.activity = productManagerActivity;
        this.dialog = dialog;
        this.enabled = z;
        this.product = product;
    }

    public void onClick(View arg0) {
        this.dialog.dismiss();
        // The stored flag is negated, so a handler built with true requests false.
        this.activity.updateProductStatus(2, !this.enabled, this.product);
    }
}

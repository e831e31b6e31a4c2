/*
 * Click handler for the delete action: it closes the action dialog first and then hands the
 * product to the activity's deleteProduct.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.Product;

class DeleteProductClickListener implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;
    private final Product product;

    DeleteProductClickListener(ProductManagerActivity productManagerActivity, Dialog dialog, Product product) {
        this.activity = productManagerActivity;
        this.dialog = dialog;
        this.product = product;
    }

    public void onClick(View arg0) {
        // Dismissed before the request starts, so the dialog is gone whatever the request's
        // outcome.
        this.dialog.dismiss();
        this.activity.deleteProduct(this.product);
    }
}

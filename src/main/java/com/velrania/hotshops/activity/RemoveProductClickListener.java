/*
 * Click handler for the delete choice in the product action dialog; it closes that dialog and asks
 * the activity for a delete confirmation instead of deleting directly.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.Product;

class RemoveProductClickListener implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;
    private final Product product;

    RemoveProductClickListener(ProductManagerActivity productManagerActivity, Dialog dialog, Product product) {
        this.activity = productManagerActivity;
        this.dialog = dialog;
        this.product = product;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.showDeleteConfirm(this.product);
    }
}

/*
 * Click handler for the edit action: it asks the activity to open the editor for its product, then
 * dismisses the action dialog.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.Product;

class EditProductClickListener implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;
    private final Product product;

    EditProductClickListener(ProductManagerActivity productManagerActivity, Product product, Dialog dialog) {
        this.activity = productManagerActivity;
        this.product = product;
        this.dialog = dialog;
    }

    public void onClick(View arg0) {
        // Unlike the delete and status handlers, this one opens the editor before the dialog is
        // dismissed.
        this.activity.openEditProduct(this.product);
        this.dialog.dismiss();
    }
}

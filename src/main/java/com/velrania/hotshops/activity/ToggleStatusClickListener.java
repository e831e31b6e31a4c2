/*
 * Click handler that closes the action dialog and requests change type 1 for the product, sending
 * the opposite of the flag it was built with.
 */
package com.velrania.hotshops.activity;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.Product;

class ToggleStatusClickListener implements View.OnClickListener {
    final ProductManagerActivity activity;
    private final Dialog dialog;
    private final boolean enabled;
    private final Product product;

    ToggleStatusClickListener(ProductManagerActivity productManagerActivity, Dialog dialog, boolean z, Product product) {
        this.activity = productManagerActivity;
        this.dialog = dialog;
        this.enabled = z;
        this.product = product;
    }

    public void onClick(View arg0) {
        this.dialog.dismiss();
        // Negating here means the handler must be built with the product's current state; e.g.
        // false sends true.
        this.activity.updateProductStatus(1, !this.enabled, this.product);
    }
}

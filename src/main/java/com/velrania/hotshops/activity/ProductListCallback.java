/*
 * Replaces ClassManageMoveActivity.products with the products in a server reply and refreshes
 * productAdapter. Error and no-network replies leave the list as it was, and onFinish calls
 * initData.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ProductListCallback implements NetworkUtil.RequestCallback {
    final ClassManageMoveActivity activity;
    ProductListCallback(ClassManageMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getJSONArray and the strict getters throw on a missing or mistyped field. The catch
            // then stops the loop, so products keeps only the entries parsed before the bad one
            // and the adapter is not notified.
            JSONArray jsonArray = response.getJSONArray("data");
            // The clear comes after "data" is found, so a reply without it keeps the old list.
            activity.products.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Product product = new Product();
                product.setId(jsonObject.getString("id"));
                product.setTitle(jsonObject.getString("title"));
                product.setCover(jsonObject.getString("cover"));
                product.setStatus(jsonObject.getInt("goodsstatus"));
                product.setIsRecommend(jsonObject.getInt("is_hottxt"));
                product.setPrice(jsonObject.getString("price"));
                activity.products.add(product);
            }
            if (activity.products.size() != 0) {
                activity.productAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onNoNetwork() {

    }

    @Override
    public void onFinish() {
        activity.initData();
    }
}

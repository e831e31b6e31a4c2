/*
 * Parses the product list reply, which groups goods by class, into the activity's flat product
 * list. Each product gets its own fields, the classes it belongs to, and the id and name of the
 * group it arrived in. Afterwards the adapter is refreshed and the count label is set from the num
 * field. onFinish calls initData.
 */
package com.velrania.hotshops.activity;

import com.velrania.hotshops.bean.Product;
import com.velrania.hotshops.bean.ProductClass;
import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadProductsCallback implements NetworkUtil.RequestCallback {
    final ProductManagerActivity activity;

    LoadProductsCallback(ProductManagerActivity productManagerActivity) {
        this.activity = productManagerActivity;
    }

    public void onFinish() {
        this.activity.initData();
    }

    public void onNoNetwork() {
    }

    public void onSuccess(JSONObject object) {
        try {
            LogUtil.debug("ProductManager", "getProducts：" + object.toString());
            JSONArray data = object.getJSONArray("data");
            // The num field goes straight into selectedIndex, which the label below and
            // DeleteProductCallback treat as the total product count.
            this.activity.selectedIndex = object.getInt("num");
            // The list is cleared only after num parses, so a reply without num leaves the old
            // list in place; a failure later in the loop leaves it partly filled and skips the
            // adapter refresh.
            this.activity.products.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject classItem = data.getJSONObject(i);
                String classid = classItem.getString("classid");
                String classname = classItem.getString("classname");
                // Products are appended group by group in reply order, so the flat list stays
                // grouped by class.
                JSONArray produts = classItem.getJSONArray("goodslist");
                for (int j = 0; j < produts.length(); j++) {
                    JSONObject item = produts.getJSONObject(j);
                    Product product = new Product();
                    product.setId(item.getString("id"));
                    product.setTitle(item.getString("title"));
                    product.setCover(item.getString("cover"));
                    product.setStatus(item.getInt("goodsstatus"));
                    product.setIsRecommend(item.getInt("is_hottxt"));
                    ArrayList<ProductClass> classList = new ArrayList<>();
                    JSONArray classArr = item.getJSONArray("classes");
                    for (int k = 0; k < classArr.length(); k++) {
                        JSONObject classObj = classArr.getJSONObject(k);
                        ProductClass productClass = new ProductClass();
                        productClass.setId(classObj.getString("id"));
                        productClass.setName(classObj.getString("name"));
                        classList.add(productClass);
                    }
                    product.setClassBelongs(classList);
                    product.setPrice(item.getString("price"));
                    // A product returned in several groups is added once per group, each copy
                    // tagged with that group's id and name.
                    product.setClassId(classid);
                    product.setClassName(classname);
                    this.activity.products.add(product);
                }
            }
            LogUtil.info("ProductManager", "products: " + this.activity.products);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.classNumText.setText("共" + this.activity.selectedIndex + "件商品");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onError(int i, String msg) {
    }
}

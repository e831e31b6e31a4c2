/*
 * Handles the third-level categories for a chosen second-level category. If there are none, the
 * second-level choice itself is returned to the caller with result code 2. Otherwise a picker
 * opens whose listener returns the chosen third-level item with result code 3.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.bean.CategoryC;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TradeCategoryCCallback implements NetworkUtil.RequestCallback {
    /**
     * Second-level category. It is both the parent copied into each child and the fallback result
     * when no children exist.
     */
    private final CategoryB parentCategory;
    final TradeActivity activity;

    TradeCategoryCCallback(TradeActivity activity, CategoryB category) {
        this.activity = activity;
        this.parentCategory = category;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.loadingDialog.dismiss();
        JSONArray categoryArray = json.optJSONArray("data");
        // When "data" is missing, nothing happens beyond the dismissal above. The screen stays
        // open with no picker.
        if (categoryArray == null) {
            return;
        }
        // An empty array means the second-level category is final. Result code 2 tells the caller
        // a CategoryB is stored under "category".
        if (categoryArray.length() == 0) {
            // 返回至业务类别选择页
            Intent resultData = new Intent();
            resultData.putExtra("category", parentCategory);
            activity.setResult(2, resultData);
            activity.finish();
            return;
        }
        ArrayList<CategoryC> categories = new ArrayList<>();
        for (int i = 0; i < categoryArray.length(); i++) {
            JSONObject item = categoryArray.optJSONObject(i);
            String id = item.optString("vocationid");
            String name = item.optString("vocationname");
            // Each child carries the whole path. For example, choosing B under A gives every C the
            // ids and names of both A and B.
            categories.add(new CategoryC(id, name, parentCategory.getAid(),
                    parentCategory.getAname(), parentCategory.getId(), parentCategory.getName()));
        }
        // 显示三级分类选择对话框
        String[] categoryNames = new String[categories.size()];
        for (int i = 0; i < categoryNames.length; i++) {
            categoryNames[i] = categories.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择三级分类");
        builder.setSingleChoiceItems(categoryNames, 0,
                new TradeCategoryCDialogListener(this, categories));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(int code, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNoNetwork() {
        activity.loadingDialog.dismiss();
    }
}

/*
 * Turns the second-level categories returned for a chosen top-level category into a single-choice
 * dialog. The dialog's click listener then requests the third level.
 */
package com.velrania.hotshops.activity;

import android.app.AlertDialog;

import com.velrania.hotshops.bean.CategoryA;
import com.velrania.hotshops.bean.CategoryB;
import com.velrania.hotshops.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TradeCategoryBCallback implements NetworkUtil.RequestCallback {
    /**
     * Top-level category whose id and name are copied into every child built below.
     */
    private final CategoryA parentCategory;
    final TradeActivity activity;

    TradeCategoryBCallback(TradeActivity activity, CategoryA category) {
        this.activity = activity;
        this.parentCategory = category;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.loadingDialog.dismiss();
        JSONArray categoryArray = json.optJSONArray("data");
        // A null or empty array ends here after the dialog is dismissed, so no picker appears for
        // a category without children.
        if (categoryArray == null || categoryArray.length() <= 0) {
            // 该大类下没有子分类
            return;
        }
        ArrayList<CategoryB> categories = new ArrayList<>();
        for (int i = 0; i < categoryArray.length(); i++) {
            JSONObject item = categoryArray.optJSONObject(i);
            String id = item.optString("vocationid");
            String name = item.optString("vocationname");
            // Each child keeps its parent's id and name, so later levels can report the full path.
            categories.add(new CategoryB(id, name, parentCategory.getId(), parentCategory.getName()));
        }
        // 显示二级分类选择对话框
        String[] categoryNames = new String[categories.size()];
        for (int i = 0; i < categoryNames.length; i++) {
            categoryNames[i] = categories.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择二级分类");
        // Index 0 is pre-selected. The listener receives the same list so it can resolve the
        // clicked index.
        builder.setSingleChoiceItems(categoryNames, 0, new TradeCategoryBDialogListener(this, categories));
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

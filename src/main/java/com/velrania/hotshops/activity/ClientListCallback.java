/*
 * Loads one page of clients into CloudStoreClientManageActivity.clients, which backs
 * clientAdapter. The activity's page field, set by ClientListRefreshListener before each request,
 * decides whether the list is replaced or appended to. A failed request steps page back. A page of
 * fewer than 20 clients turns pull-up loading off.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.ClientManageBean;
import com.velrania.hotshops.util.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ClientListCallback implements NetworkUtil.RequestCallback {
    final CloudStoreClientManageActivity activity;
    ClientListCallback(CloudStoreClientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Precondition: the response must carry a "data" array. optJSONArray gives null otherwise,
        // and the length calls below read it directly.
        JSONArray array = response.optJSONArray("data");
        // Only page 1 clears the list and toggles the empty-state alert, so an empty later page
        // leaves both as they were.
        if (activity.page == 1) {
            activity.clients.clear();
            if (array.length() == 0) {
                activity.alertText.setVisibility(View.VISIBLE);
            } else {
                activity.alertText.setVisibility(View.GONE);
            }
        }
        // The page size is 20. For example, 20 rows keep pull-up enabled along with its footer
        // labels, while 19 rows leave only pull-down.
        if (array.length() < 20) {
            activity.clientListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.clientListView.setMode(PullToRefreshBase.Mode.BOTH);
            activity.clientListView.getLoadingLayoutProxy(false, true).setPullLabel(activity.getString(R.string.more));
            activity.clientListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(activity.getString(R.string.load));
            activity.clientListView.getLoadingLayoutProxy(false, true).setReleaseLabel(activity.getString(R.string.release));
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            int id = object.optInt("clientid");
            String name = object.optString("name");
            String transaction = object.optString("transactionsum");
            String result = object.optString("summoney");
            ClientManageBean client = new ClientManageBean(name, id, transaction, result);
            activity.clients.add(client);
        }
        activity.loadingDialog.dismiss();
        activity.clientAdapter.notifyDataSetChanged();
        activity.clientListView.onRefreshComplete();
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.clientListView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        // A failed page is asked for again by the next pull-up.
        if (activity.page > 1)
            activity.page -= 1;
    }

    @Override
    public void onNoNetwork() {
        activity.clientListView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        // This mirrors onError, so a lost connection on page 3 resets page to 2 and the next
        // pull-up asks for page 3 again.
        if (activity.page > 1)
            activity.page -= 1;
    }

    @Override
    public void onFinish() {
        activity.requestClientList();
    }
}

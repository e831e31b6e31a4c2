/*
 * Displays only the static fragment_order_manage_3 layout; unlike the other numbered order
 * fragments, it has no list, paging or network request.
 */
package com.velrania.hotshops.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrania.hotshops.R;

public class OrderManage3Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_manage_3, container, false);
    }

}

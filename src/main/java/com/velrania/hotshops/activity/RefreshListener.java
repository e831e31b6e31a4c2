/*
 * A pull on PrivilegedSetupActivity's rule list reloads the rules through loadPrivileges.
 */
package com.velrania.hotshops.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final PrivilegedSetupActivity owner;

	RefreshListener(PrivilegedSetupActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.loadPrivileges();
	}

}

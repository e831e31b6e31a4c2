/*
 * Posted with a delay to end the pull-to-refresh animation of the sold-out list when no further
 * page is requested.
 */
package com.velrania.hotshops.fragment;

class SoldOutCompleteRefreshRunnable implements Runnable {
	
	final SoldOutRefreshListener parent;

	SoldOutCompleteRefreshRunnable(SoldOutRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.listView.onRefreshComplete();
	}

}

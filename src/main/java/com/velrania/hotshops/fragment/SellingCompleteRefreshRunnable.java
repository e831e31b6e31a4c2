/*
 * Posted with a delay to end the pull-to-refresh animation of the selling list when no further
 * page is requested.
 */
package com.velrania.hotshops.fragment;

class SellingCompleteRefreshRunnable implements Runnable {
	
	final SellingRefreshListener parent;

	SellingCompleteRefreshRunnable(SellingRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.listView.onRefreshComplete();
	}

}

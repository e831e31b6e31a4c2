/*
 * Opens one marketing screen from HomeMyShopActivity's grid, chosen by the cell index fixed at
 * construction, where each index from 0 to 5 maps to one activity.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;

class MenuClickListener implements View.OnClickListener {
	private final int index;
	private final HomeMyShopActivity.MarketingGridAdapter owner;

	MenuClickListener(HomeMyShopActivity.MarketingGridAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (this.index) {
			case 0:
				intent = new Intent(this.owner.activity.getApplicationContext(), ReleasePreviewActivity.class);
				break;
			case 1:
				intent = new Intent(this.owner.activity.getApplicationContext(), HomeCloudStoreActivity.class);
				break;
			case 2:
				intent = new Intent(this.owner.activity.getApplicationContext(), MessagePromotionActivity.class);
				break;
			case 3:
				intent = new Intent(this.owner.activity.getApplicationContext(), ShopPromotionActivity.class);
				// columnCount and rowCount are sent as is_push and type. ShopInfoCallback fills
				// them from the shop-info reply's is_push and router type.
				intent.putExtra("is_push", this.owner.activity.columnCount);
				intent.putExtra("type", this.owner.activity.rowCount);
				break;
			case 4:
				intent = new Intent(this.owner.activity.getApplicationContext(), WeChatShakeaShakeActivity.class);
				// tabIndex goes to the shake screen under the iBeaconstate extra.
				intent.putExtra("iBeaconstate", this.owner.activity.tabIndex);
				break;
			case 5:
				intent = new Intent(this.owner.activity.getApplicationContext(), OtherGridviewActivity.class);
				break;
		}
		// intent stays null for any index outside 0 to 5, so such a cell does nothing.
		if (intent != null)
			this.owner.activity.startActivity(intent);
	}
}

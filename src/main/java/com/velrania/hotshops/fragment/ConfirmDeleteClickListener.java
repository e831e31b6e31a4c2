/*
 * Confirm handler for the delete dialog: it asks the fragment to delete the bound category and
 * then dismisses the dialog.
 */
package com.velrania.hotshops.fragment;

import android.app.Dialog;
import android.view.View;

import com.velrania.hotshops.bean.GoodsManagerClassifyBean;

class ConfirmDeleteClickListener implements View.OnClickListener {
	
	final GoodsManagerClassifyFragment fragment;
	private final GoodsManagerClassifyBean classifyBean;
	private final Dialog dialog;

	ConfirmDeleteClickListener(GoodsManagerClassifyFragment fragment,
			GoodsManagerClassifyBean classifyBean, Dialog dialog) {
		this.fragment = fragment;
		this.classifyBean = classifyBean;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The request starts before the dialog closes; the dismissal does not wait for the server
		// reply.
		fragment.deleteClassify(classifyBean);
		dialog.dismiss();
	}

}

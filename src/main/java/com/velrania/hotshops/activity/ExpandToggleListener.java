/*
 * Toggles a collapsible section in a row of IntroductionStudyActivity's TitleAdapter: each click
 * hides or shows the given layout and swaps the arrow icon.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrania.hotshops.R;

class ExpandToggleListener implements View.OnClickListener {
	private final ImageView arrow;
	private final LinearLayout layout;
	private final IntroductionStudyActivity.TitleAdapter owner;

	ExpandToggleListener(IntroductionStudyActivity.TitleAdapter owner, ImageView arrow, LinearLayout layout) {
		this.owner = owner;
		this.arrow = arrow;
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		// The arrow's clickable flag doubles as the expanded state
		if (this.arrow.isClickable()) {
			// Collapse path: isClickable ends up false, so the next click takes the else branch
			// and expands the section.
			this.layout.setVisibility(View.GONE);
			this.arrow.setImageResource(R.drawable.retract);
			this.arrow.setClickable(false);
		} else {
			// The arrow must start clickable whenever the layout starts visible, or the first
			// click would only show a section that is already shown.
			this.arrow.setClickable(true);
			this.arrow.setImageResource(R.drawable.spread);
			this.layout.setVisibility(View.VISIBLE);
		}
	}
}

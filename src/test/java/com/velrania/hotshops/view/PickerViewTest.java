/*
 * Checks that PickerView1 reports a selection through its listener, both when the selection is set
 * directly and when a one-row upward drag settles on the next value.
 */
package com.velrania.hotshops.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {
	private final String[] chosen = new String[1];

	@Test
	public void draggingOneRowUpPicksTheNextCount() throws Exception {
		PickerView1 picker = new PickerView1(RuntimeEnvironment.getApplication(), null);
		picker.setOnSelectListener(new PickerView1.OnValueChangeListener() {
			@Override
			public void onCountChanged(String count) {
				chosen[0] = count;
			}
		});
		// Index 0 reports "1", so entry 0 is the count 1.
		picker.setSelected(0);
		assertEquals("1", chosen[0]);

		// One row is taken as 40 dp turned into pixels by the screen density, so the drag covers
		// one row at any density.
		float row = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
		picker.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 300 - row, 0));
		picker.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 300 - row, 0));
		// Up to 200 rounds of a 10 ms sleep and a looper idle, about 2 s, for the release to
		// settle and report "2".
		for (int i = 0; i < 200 && !"2".equals(chosen[0]); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("2", chosen[0]);
	}
}

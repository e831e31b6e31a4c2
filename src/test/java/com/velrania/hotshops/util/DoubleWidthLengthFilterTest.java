package com.velrania.hotshops.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleWidthLengthFilterTest {
	private int overflows;

	@Test
	public void chineseCountsTwoAndOverflowIsCutAndReported() {
		DoubleWidthLengthFilter filter = new DoubleWidthLengthFilter(6);
		filter.setListener(new DoubleWidthLengthFilter.OnOverflowListener() {
			@Override
			public void onOverflow() {
				overflows++;
			}
		});
		SpannedString dest = new SpannedString("ab");
		assertNull(filter.filter("中c", 0, 2, dest, 2, 2));
		assertEquals(0, overflows);
		assertEquals("中中", filter.filter("中中中", 0, 3, dest, 2, 2).toString());
		assertEquals(1, overflows);
	}
}

/*
 * Checks DateTimeUtil's formatting of server times given as seconds, under a default zone that is
 * pinned for each test and restored after it.
 */
package com.velrania.hotshops.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateTimeUtilTest {
	private TimeZone zone;

	@Before
	public void useBeijingTime() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void serverSecondsAreFormattedToMinuteOrDay() {
		// 1433122200 s is 2015-06-01 01:30 UTC, which is 09:30 in Shanghai at UTC+8.
		assertEquals("2015-06-01 09:30", DateTimeUtil.formatDateMinute("1433122200"));
		assertEquals("2015-06-01", DateTimeUtil.formatDay("1433122200"));
	}
}

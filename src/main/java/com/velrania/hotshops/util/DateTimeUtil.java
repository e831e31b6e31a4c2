/*
 * Both patterns share one helper, which builds a new SimpleDateFormat on each call and formats in
 * the device's default time zone.
 */
package com.velrania.hotshops.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats server times given as seconds since 1970; text that is not a number is returned as it is.
 */
public class DateTimeUtil {
	public static String formatDateMinute(String seconds) {
		return format(seconds, "yyyy-MM-dd HH:mm");
	}

	public static String formatDay(String seconds) {
		return format(seconds, "yyyy-MM-dd");
	}

	private static String format(String seconds, String pattern) {
		try {
			// The seconds are multiplied by 1000 for Date. For example, "86400" in a UTC zone
			// formats as "1970-01-02". A null argument also throws NumberFormatException, so it
			// comes back as null.
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
		} catch (NumberFormatException e) {
			return seconds;
		}
	}
}

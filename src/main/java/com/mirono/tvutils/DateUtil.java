/*
 * Formats the current local time as a 14-digit timestamp.
 */
package com.mirono.tvutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 当前时间，格式yyyyMMddHHmmss
	 */
	public static String getDateTime() {
		// Locale.US keeps the digits ASCII whatever the device locale.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
				.format(new Date());
	}
}
